/*
 * Declares the interfaces for logging in with a phone code: sending the code, exchanging phone and
 * code for a TokenBean, then loading the company list, full user info, employee apply info, app
 * config and a user info check. The view has a callback for each outcome, including company states
 * and whether user info is complete. wxBindUser binds by openId and has no model method in this
 * contract.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface PhoneCodeLoginContract {

	interface View extends BaseView{

		void onCodeSuccess();

		/**
		 * The only error callback declared here, carrying an int error code and a message.
		 */
		void onCodeError(int errCode,String message);

		void onCardAllInfoSuccess();

		// 登录成功
		void onLoginSuccess();

		// 缺少公司
		void lackCompany();

		// 公司待签约
		void onCompanySign();

		// 公司待选择
		void onCompanyMult();

		//用户信息完整
		void hasUserInfo();

		//用户信息不完整
		void noUserInfo();

		void onEmployeeApplyInfo(EmployeeApply applyInfo);
	}

	interface Model{

		void getAllInfo(Context context,HttpCallBack<ServiceEntities<UserInfo>> callBack);

		void sendPhoneCode(Context context,String phone, HttpCallBack<ServiceEntities<Void>> callBack);

		/**
		 * Its callback is typed with a bare TokenBean, not wrapped in ServiceEntities like the
		 * other model calls.
		 */
		void login(Context context,String phone,String code,HttpCallBack<TokenBean> callBack);

		/**
		 * 获取企业列表
		 * @param context
		 * @param callBack
		 */
		void getCompanyList(Context context,HttpCallBack<ServiceEntities<Company>> callBack);

		/**
		 * 获取员工小卡片申请信息
		 * @param context
		 * @param callBack
		 */
		void getEmployeeApplyInfo(Context context,HttpCallBack<ServiceEntities<EmployeeApply>> callBack);
		/**
		 * 获取app配置
		 * @param context
		 * @param callBack
		 */
		void getAppConfig(Context context,HttpCallBack<ServiceEntities<AppManagerInfo>> callBack);

		/**
		 * 检查完善信息接口
		 * @param context
		 * @param callBack
		 */
		void getUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack);

	}

	interface Presenter{

		void sendPhoneCode(String phone);

		/**
		 * Takes the phone and code as Strings, matching Model.login without the Context and
		 * callback.
		 */
		void login(String phone,String code);

		void getCompanyList();

		void hasUserInfo();

		void getAllInfo();

		void wxBindUser(String openId);

		void getEmployeeApplyInfo();
	}

}
