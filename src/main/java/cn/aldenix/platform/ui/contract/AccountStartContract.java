/*
 * Same Model, View and Presenter split as the login contract but without password login or
 * verification codes. The presenter fetches user, company and employee-apply information and
 * drives WeChat authorization and login, and the view receives the same login and company outcome
 * callbacks.
 */
package cn.aldenix.platform.ui.contract;

import android.app.Activity;
import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface AccountStartContract {
    /**
     * Every call returns void and reports only through its HttpCallBack, with the Context passed
     * along for the request.
     */
    interface Model {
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
     * Extends BaseView, so implementors must also provide showLoading, hideLoading, onError and
     * getHttpTag.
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

        void onCompanySign();

        void onCompanyMult();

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
     * wxAuthorization takes an Activity rather than a Context, unlike the model calls.
     */
    interface Presenter {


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

        /**
         * 获得员工申请状态
         */
        void getEmployeeApplyInfo();

    }
}
