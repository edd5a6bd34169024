/*
 * Updates the card style and uploads images for it. uploadImage wraps FileUpLoadUtil's listener in
 * the HttpCallBack interface, so the screen handles uploads the same way as its other requests.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardStyleContract;
import cn.aldenix.platform.utils.FileUpLoadUtil;

public class BusinessCardStyleModel implements BusinessCardStyleContract.Model {
    @Override
    public void updateCardStyle(Context context, CardStyleBody cardStyleBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // This overwrites any company id already on the caller's body, and longValue() is called
        // on the id directly, so it must be non-null.
        cardStyleBody.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId().longValue());
        ApiService.updateBusinessCardStyle(context, cardStyleBody, httpCallBack);
    }

    @Override
    public void uploadImage(String imagePath, HttpCallBack<String> httpCallBack) {
        httpCallBack.onStart();
        FileUpLoadUtil.getInstance().upyunUploadFile(imagePath, new FileUpLoadUtil.FileUpLoadListener() {
            @Override
            public void onResult(int code, String filePath, String msg) {
                httpCallBack.onFinish();
                // Callbacks run in the order onStart, progress updates, onFinish, then onSuccess
                // or onError. Only code 200 counts as success and yields filePath; e.g. 500 goes
                // to onError with its message.
                if (code==200) {
                    httpCallBack.onSuccess(filePath);
                } else {
                    httpCallBack.onError(code,msg);
                }
            }

            @Override
            public void onProgress(int progress) {
                httpCallBack.uploadProgress(progress);
            }
        });
    }
}
