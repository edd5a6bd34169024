/*
 * Uploads an avatar file and submits the user's avatar and name. uploadAvatar reports the uploaded
 * file's url through the callback's onSuccess. submitUserInfo sends a body built from an avatar
 * string and a name.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.UserInfoBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.FillInUserInfoContract;
import cn.aldenix.platform.utils.FileUpLoadUtil;

public class FillInUserInfoModel implements FillInUserInfoContract.Model {
    @Override
    public void submitUserInfo(Context context, String avatar, String userName, HttpCallBack<ServiceEntities<Void>> callback) {
        UserInfoBody body = new UserInfoBody();
        body.setAvatar(avatar);
        body.setName(userName);
        ApiService.posUserInfo(context, body, callback);
    }

    @Override
    public void uploadAvatar(String filePath, HttpCallBack<String> callBack) {
        // onStart fires before the upload begins, and onFinish fires on the result before
        // onSuccess or onError. A progress indicator opened at start is therefore closed before
        // the outcome is handled.
        callBack.onStart();
        FileUpLoadUtil.getInstance().upyunUploadFile(filePath, new FileUpLoadUtil.FileUpLoadListener() {
            @Override
            public void onResult(int code,String url, String msg) {
                callBack.onFinish();
                // Only a result code of 200 counts as success. Any other code goes to onError
                // together with the code and the message from the uploader.
                if (code == 200) {
                    callBack.onSuccess(url);
                } else {
                    callBack.onError(code, msg);
                }
            }

            @Override
            public void onProgress(int percent) {
                callBack.uploadProgress(percent);
            }
        });
    }
}
