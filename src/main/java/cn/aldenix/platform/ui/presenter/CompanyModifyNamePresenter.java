/*
 * Renames the user's current default company. After the server accepts the new name, the presenter
 * writes it into the cached default company and into the matching entry of the cached company
 * list, then saves both through UserUtil. The cache changes only on success, so a failed request
 * leaves the stored names as they were.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyModifyNameContract;
import cn.aldenix.platform.ui.model.CompanyModifyNameModel;

import java.util.List;
import java.util.Objects;

public class CompanyModifyNamePresenter extends BasePresenter<CompanyModifyNameContract.View> implements CompanyModifyNameContract.Presenter {

    private CompanyModifyNameContract.Model model;

    public CompanyModifyNamePresenter() {
        model = new CompanyModifyNameModel();
    }

    @Override
    public void modifyCompanyName(final String name) {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            mView.onError(0, "企业名称不能为空");
            return;
        }
        
        // The request carries only the name and no company id; the local update below applies the
        // name to the default company.
        model.modifyCompanyName(mView.getHttpTag(), name, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
                defaultCompany.setName(name);
                UserUtil.getInstance().setDefalutCompany(defaultCompany);

                List<Company> companyList = UserUtil.getInstance().getCompanyList();
                // Entries are matched by id with Objects.equals, which also compares null ids
                // without throwing; the loop stops at the first match, so at most one list entry
                // is renamed.
                for (Company company : companyList) {
                    if (Objects.equals(company.getId(), defaultCompany.getId())){
                        company.setName(name);
                        break;
                    }
                }
                // The list is saved even when no entry matched, in which case it is written back
                // unchanged.
                UserUtil.getInstance().saveCompanyList(companyList);
                mView.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
