/*
 * Backs a company join-request form: initData reads the target company as JSON from the launching
 * Intent and pairs it with the logged-in user's cached info for the view, and submitForm validates
 * the position and reason before sending the request through the model. Request progress is
 * mirrored to the view as showLoading and hideLoading. On success the same Company object that was
 * passed in is handed back to the view.
 */
package cn.aldenix.platform.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyJoinFormContract;
import cn.aldenix.platform.ui.model.CompanyJoinFormModel;

import com.alibaba.fastjson.JSON;

public class CompanyJoinFormPresenter extends BasePresenter<CompanyJoinFormContract.View> implements CompanyJoinFormContract.Presenter {

    private CompanyJoinFormContract.Model model;

    public CompanyJoinFormPresenter() {
        model = new CompanyJoinFormModel();
    }

    /**
     * The checks run in order and stop at the first failure. A null company returns silently with
     * no message, and an empty position is reported before the reason is checked.
     */
    @Override
    public void submitForm(final Company company, String position, String reason) {
        if (!isViewAttached()) {
            return;
        }
        if (company == null) {
            return;
        }
        if (TextUtils.isEmpty(position)) {
            mView.onError(0, "请填写你的职位");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            mView.onError(0, "请填写申请理由");
            return;
        }
        // Only the company id goes to the model; the final company reference is captured so
        // onSuccess can return it unchanged.
        model.submitForm(mView.getHttpTag(), company.getId(), position, reason, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onSuccess(company);
            }
        });

    }

    @Override
    public void initData(Intent intent) {
        String extra_company = intent.getStringExtra("extra_company");
        if (TextUtils.isEmpty(extra_company)) {
            mView.onError(0, "流程错误");
            return;
        }
        Company company = JSON.parseObject(extra_company, Company.class);
        // Without a cached user the form cannot be filled, so the same message used for a missing
        // extra is shown and view.initData is not called.
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        if (userInfo == null) {
            mView.onError(0, "流程错误");
            return;
        }
        mView.initData(company, userInfo);
    }
}
