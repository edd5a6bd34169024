/*
 * Drives a scan-to-login confirmation: getUUIDInfo asks the service for the record of a scanned
 * scene and keeps its uuid in mUUID. It then hands the countdown value to the view and immediately
 * reports action "0" through scanLogin. Later calls to scanLogin with "1" or "2" reuse that stored
 * uuid, so getUUIDInfo must succeed first. Every request carries the view's HTTP tag, and errors
 * go straight to the view.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ScanLoginContract;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ScanLoginPresenter extends BasePresenter<ScanLoginContract.View> implements ScanLoginContract.Presenter {
    /**
     * The uuid from the latest successful getUUIDInfo. It is null until then, and every scanLogin
     * call sends it as it stands.
     */
    private String mUUID;

    @Override
    public void getUUIDInfo(String scene) {
        if (!isViewAttached()) return;
        DKYServiceUtil.getInstance().getWxUuidInfo(mView.getHttpTag(), scene, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<String> serviceEntities) {
                // A null wrapper, a null list and an empty list are all treated as an expired
                // code, and no uuid or timer is set.
                if (serviceEntities == null || serviceEntities.getEntities() == null || serviceEntities.getEntities().size() == 0) {
                    mView.throwErrorResult("二维码已失效");
                } else {
                    // Only the first entity is read; it is a JSON string carrying operation_time
                    // and uuid.
                    JSONObject json = JSON.parseObject(serviceEntities.getEntities().get(0));
                    int time = json.getIntValue("operation_time");
                    mUUID = json.getString("uuid");
                    mView.initTime(time);
                    // The uuid must be stored before this call, because scanLogin reads mUUID when
                    // it builds the request.
                    scanLogin("0");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void scanLogin(final String action) {
        if (!isViewAttached()) return;
        DKYServiceUtil.getInstance().wxScanLogin(mView.getHttpTag(), mUUID, action, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                // Action "0" is the automatic report sent right after the code is fetched, so it
                // shows no loading indicator; only the other actions do.
                if ("0".equals(action)) return;
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                if ("0".equals(action)) return;
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                // On success only "1" and "2" change the view; "0" and any other value pass
                // silently.
                switch (action) {
                    case "0":
                        break;
                    case "1":
                        mView.loginSuccess();
                        break;
                    case "2":
                        mView.throwErrorResult("已取消授权");
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
