/*
 * Declares the interfaces for uploading an avatar file and then submitting a nickname with an
 * avatar value. uploadAvatar takes no Context, and its callback yields a bare String instead of a
 * ServiceEntities wrapper, unlike submitUserInfo.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FillInUserInfoContract {

	interface View extends BaseView{

		void showProgress();

		void hideProgress();

		void onUploadAvatarSuccess(String avatar, String localPath);

		void onUploadProgress(int progress);

		void onSubmitSuccess(String nickName);

	}

	interface Model{

		void submitUserInfo(Context context,String nickName, String avatar, HttpCallBack<ServiceEntities<Void>> callBack);

		void uploadAvatar(String filePath,HttpCallBack<String> callBack);

	}

	interface Presenter{

		/**
		 * avatar is a String, the same type as the first argument of View.onUploadAvatarSuccess.
		 */
		void submitUserInfo(String nickName, String avatar);

		void uploadAvatar(String filePath);

	}

}
