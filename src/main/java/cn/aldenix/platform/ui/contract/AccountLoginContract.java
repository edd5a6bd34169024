/*
 * Groups the Model, View and Presenter interfaces for the account login screen. The presenter
 * takes user actions such as password login, WeChat login and authorization, and sending a
 * verification code. The model performs the matching requests, each taking a Context and reporting
 * through an HttpCallBack typed to its response. The view receives the outcomes, including which
 * company case the user falls into after login.
 */
package cn.aldenix.platform.ui.contract;

import android.app.Activity;
import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface AccountLoginContract {
    /**
     * Every method returns void and delivers its result only through the callback, so nothing is
     * available to the caller on return.
     */
    interface Model {

        //账号密码登录
        void accountLogin(Context context, String account, String password, HttpCallBack<TokenBean> callBack);

        // 发送验证码
        void sendPhoneCode(Context context, String phone, HttpCallBack<ServiceEntities<Void>> callBack);
        //获得用户信息
        void getUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack);
        //获得公司信息
        void getCompanyList(Context context, HttpCallBack<ServiceEntities<Company>> callBack);
        //获得中台配置信息
        void getAppConfig(Context context, HttpCallBack<ServiceEntities<AppManagerInfo>> callBack);

        void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack);
        /**
         * 获得员工申请状态
         */
        void getEmployeeApplyInfo(Context context, HttpCallBack<ServiceEntities<EmployeeApply>> callBack);
    }

    /**
     * Extends BaseView, so an implementation must also show and hide loading, handle errors with a
     * code and message, and supply the Context used as the HTTP tag.
     */
    interface View extends BaseView {

        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 登录成功，未加公司
         */
        void noUserInfo();

        /**
         * 登陆成功，有用户信息
         */
        void hasUserInfo();

        //信息获得完毕
        void onCardAllInfoSuccess();

        /**
         * 首次账号登录，无公司，单公司，签约多公司
         */

        /**
         * 登录成功，未加公司
         */
        void lackCompany();

        /**
         * Together with lackCompany, these two cover the first-login company cases listed in the
         * comment above.
         */
        void onCompanySign();

        void onCompanyMult();

		/*
         * 发送验证码成功
		 */

        void onCodeSuccess(String message);

		/*
		 * 微信验证成功
		 */
        void wxAuthSuccess(String unionId, String imgUrl);

		/*
		 * 微信手机号授权绑定
		 */
        void wxBindUser(String phone, String unionId, String imgUrl);

        /**
         * 员工申请信息
         */
        void onEmployeeApplyInfo(EmployeeApply info);
    }

    /**
     * Presenter methods carry only user input, with no Context or callback; wxAuthorization alone
     * takes an Activity.
     */
    interface Presenter {

        //账号登录
        void accountLogin(String phone, String password);

        //获得个人信息
        void getAllInfo();
        //获得公司信息
        void getCompanyList();

        //检查所有信息
        void hasUserInfo();

		/*
		  获取微信授权
		 */

        void wxAuthorization(Activity activity);

		/*
		  微信登录
		 */

        void wxLogin(String wechatOpendId, String wechatUnionId);
		/*
		发送验证码
		 */
        void sendPhoneCode(String phoneNumber);

        /**
         * 获得员工申请状态
         */
        void getEmployeeApplyInfo();

    }
}
