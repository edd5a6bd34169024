/*
 * Declares the interfaces for choosing a company after login: loading the user's full info for a
 * company, loading app config and setting a default company. No model method here returns the
 * company list or sets the default, so getUserInfoList and setDefaultCompany do that work outside
 * this model.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface LoginCompanyListContract {

	interface View extends BaseView{

		void onSucess(List<Company> data);

		void onUserAllInfoSuccess();

		void setDefaultCompanySuccess();

	}

	interface Model{

		/**
		 * Needs a companyId, but Presenter.getAllInfo takes none, so the id must come from
		 * presenter state.
		 */
		void getAllInfo(Context context, int companyId, HttpCallBack<ServiceEntities<UserInfo>> callBack);

		/**
		 * 获取app配置
		 * @param context
		 * @param callBack
		 */
		void getAppConfig(Context context,HttpCallBack<ServiceEntities<AppManagerInfo>> callBack);

	}

	interface Presenter{

		void getAllInfo();

		void getUserInfoList();

		void setDefaultCompany(Company company);

	}

}
