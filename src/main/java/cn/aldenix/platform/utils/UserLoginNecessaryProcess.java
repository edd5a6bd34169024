/*
 * Loads and stores the user's per-company profile by chaining network calls: card info, then
 * dkyDataInit, then the company's app manager, then push and recommendation settings. Each step
 * starts in the success callback of the one before. The UserInfo from the first response is
 * carried along, marked as app manager or not, and saved only when the last step succeeds.
 * necessaryProcess reports progress to an optional listener, while refreshUserData runs a similar
 * chain with no listener.
 */
package cn.aldenix.platform.utils;

import android.content.Context;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.RadarSettingInfo;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.push.PushUtil;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import java.util.List;

public class UserLoginNecessaryProcess {

    /**
     * Uses the application context and the stored default company, so it needs no screen. Only
     * onSuccess is overridden at each step here.
     */
    public static void refreshUserData() {
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();

        //名片信息
        ApiService.getAllCardInfo(AldenixApplication.getInstance(), defaultCompany.getId(), new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onSuccess(ServiceEntities<UserInfo> serviceEntities) {
                // Only the first card entity is taken as the user.
                final UserInfo userInfo = serviceEntities.getEntities().get(0);
                //企业服务
                ApiService.getCompanyAppManager(AldenixApplication.getInstance(), defaultCompany.getId(), new HttpCallBack<ServiceEntities<AppManagerInfo>>() {
                    @Override
                    public void onSuccess(ServiceEntities<AppManagerInfo> appManagerEntities) {
                        boolean isAppManager = false;

                        List<AppManagerInfo> appManagerList = appManagerEntities.getEntities();
                        if (appManagerList != null && appManagerEntities.getEntities().size() != 0) {
                            AppManagerInfo appManagerInfo = appManagerEntities.getEntities().get(0);
                            if (appManagerInfo.getAppManager() != null && appManagerInfo.getAppManager().getId().equals(userInfo.getId())) {
                                isAppManager = true;
                            }
                        }
                        userInfo.setAppManager(isAppManager);
                        //推送模式及推荐开关
                        getRadarConfig(AldenixApplication.getInstance(), defaultCompany.getId(), userInfo, null);
                    }
                });
                DKYServiceUtil.getInstance().dkyDataInit(AldenixApplication.getInstance(), defaultCompany.getId(), null);
            }
        });
    }


    /**
     * Runs card info, then dkyDataInit, then getAppConfig, then getRadarConfig; each next call is
     * made only on success. The listener may be null, and every callback checks it.
     */
    public static void necessaryProcess(Context context, Integer companyId, UserLoginProcessListener listener) {
        //名片信息
        ApiService.getAllCardInfo(context, companyId, new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(ServiceEntities<UserInfo> serviceEntities) {
                final UserInfo userInfo = serviceEntities.getEntities().get(0);
                DKYServiceUtil.getInstance().dkyDataInit(context, companyId, new HttpCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        //企业服务
                        getAppConfig(context, companyId, userInfo, listener);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A failure in an earlier step calls onFinish before onError. The last
                        // step reports onError first and leaves onFinish to its own callback.
                        if (listener != null) {
                            listener.onFinish();
                            listener.onError(errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFinish();
                    listener.onError(errorMsg);
                }
            }
        });
    }

    /**
     * Marks the user as app manager when the first returned record's manager id equals the user
     * id; for example, manager 42 and user 42 give true. A null or empty list, or a null manager,
     * gives false.
     */
    private static void getAppConfig(Context context, Integer companyId, UserInfo userInfo, UserLoginProcessListener listener) {
        ApiService.getCompanyAppManager(context, companyId, new HttpCallBack<ServiceEntities<AppManagerInfo>>() {
            @Override
            public void onSuccess(ServiceEntities<AppManagerInfo> serviceEntities) {
                boolean isAppManager = false;

                List<AppManagerInfo> appManagerList = serviceEntities.getEntities();
                if (appManagerList != null && serviceEntities.getEntities().size() != 0) {
                    AppManagerInfo appManagerInfo = serviceEntities.getEntities().get(0);
                    if (appManagerInfo.getAppManager() != null && appManagerInfo.getAppManager().getId().equals(userInfo.getId())) {
                        isAppManager = true;
                    }
                }
                userInfo.setAppManager(isAppManager);
                //推送模式及推荐开关
                getRadarConfig(context, companyId, userInfo, listener);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFinish();
                    listener.onError(errorMsg);
                }
            }
        });
    }

    private static void getRadarConfig(Context context, Integer companyId, UserInfo userInfo, UserLoginProcessListener listener) {
        // Settings are fetched by user id; companyId is used only to register the push client id.
        ApiService.getRadarAllSettings(context, userInfo.getId(), new HttpCallBack<Result<RadarSettingInfo>>() {
            @Override
            public void onSuccess(Result<RadarSettingInfo> result) {
                if (result.isSuccess()) {
                    RadarSettingInfo resultData = result.getResultData();

                    // UserInfo is saved only on this path, after every earlier step has succeeded.
                    UserUtil.getInstance().saveUserInfo(userInfo);
                    // Pattern 3 stores an expiry code and time instead of the pattern value. Any
                    // other value, such as 1, is stored as it is.
                    if (resultData.getCurrentPushPattern() == 3) {
                        UserUtil.getInstance().setMutedPushPattern(context, resultData.getExpireCode(), resultData.getExpireTime());
                    } else {
                        UserUtil.getInstance().setCurrentPushPattern(context, resultData.getCurrentPushPattern());
                    }
                    // Only 1 turns daily recommendations on; 0 or any other value turns them off.
                    boolean dailySwitch = (resultData.getReceiveDailyRecommendation() == 1);
                    UserUtil.getInstance().setDailySwitch(context, dailySwitch);

                    PushUtil.getInstance().sendClientId(companyId);

                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // A server-side failure is routed through this callback's own onError, so the
                    // listener hears it the same way as a network error.
                    onError(0, result.getInfo());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * onStart comes from the first request, and onSuccess only after the whole chain completes.
     * onFinish and onError arrive in an order that depends on which step failed.
     */
    public interface UserLoginProcessListener{
        void onStart();

        void onSuccess();

        void onError(String errorMsg);

        void onFinish();
    }

}
