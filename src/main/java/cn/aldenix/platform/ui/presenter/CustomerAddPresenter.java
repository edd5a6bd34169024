/*
 * Creates a customer for the current default company after checking the name and phone locally.
 * The server's reply can point at an existing record: when the first returned object has an
 * employeeCustomerId, the view is sent to edit that customer, with its nickName, instead of
 * reporting plain success.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerAddContract;
import cn.aldenix.platform.ui.model.CustomerAddModel;

import com.alibaba.fastjson.JSONObject;

public class CustomerAddPresenter extends BasePresenter<CustomerAddContract.View> implements CustomerAddContract.Presenter {

    private CustomerAddContract.Model model;

    public CustomerAddPresenter() {
        model = new CustomerAddModel();
    }

    @Override
    public void addCustomer(CustomerBody body) {
        if (!isViewAttached()){
            return;
        }
        // A null body gets the same name prompt as an empty name.
        if (body==null||TextUtils.isEmpty(body.getName())){
            mView.onError(-1,"请输入姓名");
            return;
        }
        // Only the length is checked: exactly 11 characters pass, and a 10-character input is
        // rejected with this message.
        if (TextUtils.isEmpty(body.getPhone())||body.getPhone().length()!=11){
            mView.onError(-1,"请输入正确的手机号");
            return;
        }
        // The company id comes from the cached default company and replaces any id already in the
        // body.
        body.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId());
        model.addCustomer(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<JSONObject>>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<JSONObject> entities) {
                // A missing or empty reply counts as plain success.
                if (entities.getEntities()==null||entities.getEntities().size()==0){
                    mView.onSuccess();
                    return;
                }
                JSONObject jsonObject = entities.getEntities().get(0);
                // The edit path is chosen by whether the key is present, not by its value.
                if (jsonObject.containsKey("employeeCustomerId")){
                    mView.onEditCustomer(jsonObject.getString("nickName"),jsonObject.getInteger("employeeCustomerId"));
                }else {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }
}
