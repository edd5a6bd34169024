/*
 * Drives an employee management screen: getCompanyEmployeeList fetches the company's members and
 * passes them to the view, and removeCompanyEmployees sends a selected set of members for removal.
 * Both requests are keyed by the view's HTTP tag and wrapped in showLoading and hideLoading. The
 * positions list is never sent; the callback holds it and returns it to the view after a
 * successful removal so the view can update its rows.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyManageEmployeeContract;
import cn.aldenix.platform.ui.model.CompanyManageEmployeeModel;

import java.util.List;

public class CompanyManageEmployeePresenter extends BasePresenter<CompanyManageEmployeeContract.View> implements CompanyManageEmployeeContract.Presenter {

    private CompanyManageEmployeeContract.Model model;

    public CompanyManageEmployeePresenter() {
        this.model = new CompanyManageEmployeeModel();
    }

    @Override
    public void getCompanyEmployeeList() {
        if (!isViewAttached()) {
            return;
        }
        model.getCompanyEmployeeList(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // A null or empty result returns without calling the view, so
                // initCompanyEmployeeList only receives a list with at least one entry.
                if (entities.getEntities()==null||entities.getEntities().size()==0){
                    return;
                }
                mView.initCompanyEmployeeList(entities.getEntities());
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }

    /**
     * The list and positions are meant to describe the same selection, but only the list is
     * checked. An empty selection is rejected locally with a prompt and no request is made.
     */
    @Override
    public void removeCompanyEmployees(List<UserBasicInfo> list, final List<Integer> positions) {
        if (!isViewAttached()) {
            return;
        }
        if (list == null || list.size() == 0) {
            mView.onError(0, "请选择成员");
            return;
        }
        model.removeCompanyEmployees(mView.getHttpTag(), list, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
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
            public void onSuccess(ServiceEntities<Void> entities) {
                // Removal is reported by position, so for example positions [0, 2] tell the view
                // which rows to drop; no refetch follows.
                mView.onRemoveSuccess(positions);
            }

        });
    }
}
