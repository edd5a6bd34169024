/*
 * Wraps the Umeng push SDK as a lazily created singleton. init must run first: it configures the
 * PushAgent, registers the vendor channels and caches the device token when registration succeeds.
 * sendClientId, disablePush and enablelePush all rely on mPushAgent having been set by init.
 * sendClientId uploads the token with a user id through ApiService, and registers again whenever
 * no token is cached yet. onReceiveMessage routes pushes: notification clicks open SplashActivity
 * or MainActivity, while pass-through messages become EventBus codes and, in the background, an
 * optional notification built by showNotification.
 */
package cn.aldenix.platform.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import cn.aldenix.platform.R;
import cn.aldenix.platform.UmengNotificationService;
import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.RadarAction;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.SplashActivity;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile PushUtil instance;

    private PushUtil() {

    }

    /**
     * Stays null until a register callback succeeds. It is written from SDK callbacks and read by
     * sendClientId and getDeviceToken.
     */
    private String DEVICE_TOKEN;
    private PushAgent mPushAgent;

    public static PushUtil getInstance() {
        if (instance == null) {
            synchronized (PushUtil.class) {
                if (instance == null) {
                    instance = new PushUtil();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        //获取消息推送代理示例
        mPushAgent = PushAgent.getInstance(application);
        InAppMessageManager.getInstance(application).setInAppMsgDebugMode(false);//应用内推送消息调试模式
        // Notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true);//前台强制显示通知
        //处理通知的自定义字段
        UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage umsg) {
            }
        };

        // At most 3 notifications stay in the bar. The three 0 settings below turn off sound,
        // lights and vibration, as their comments state.
        mPushAgent.setDisplayNotificationNumber(3);//推送栏最多显示条数
        mPushAgent.setNotificationPlaySound(0);//通知声音静音
        mPushAgent.setNotificationPlayLights(0);//通知呼吸灯
        mPushAgent.setNotificationPlayVibrate(0);//通知震动
        //设置通知栏点击事件处理
        mPushAgent.setNotificationClickHandler(handler);
        // Pass-through messages are delivered to UmengNotificationService.
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);//设置接收透传的Service
        //获取设备token
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                DEVICE_TOKEN = s;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        {// 小米推送
            MiPushRegistar.register(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        {// 华为推送
            HuaWeiRegister.register(application);
        }
        {// 魅族推送
            MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
    }

    /**
     * Does nothing unless the user is logged in. Without a cached token it registers, and the
     * upload happens inside the success callback. If registration fails, nothing is uploaded and
     * nobody is told.
     */
    public void sendClientId(final Integer userid) {
        if (UserUtil.getInstance().isLogin()) {
            MLog.e("clientId:" + DEVICE_TOKEN);
            if (DEVICE_TOKEN == null) {
                mPushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String s) {
                        DEVICE_TOKEN = s;
                        ApiService.sendRadarClientId(AldenixApplication.getInstance(), DEVICE_TOKEN, userid, null);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
                return;
            }
            ApiService.sendRadarClientId(AldenixApplication.getInstance(), DEVICE_TOKEN, userid, null);
        }
    }

    /**
     * Unlike the overload above, when no token is cached this only starts registration to cache
     * one. It then immediately reports error code 0 ("failed to get push ID, try later") and does
     * not upload. The caller must call again once the token exists. When the user is not logged
     * in, the callback is never invoked.
     */
    public void sendClientId(final Integer userid, final HttpCallBack<Result<Void>> callBack) {
        if (UserUtil.getInstance().isLogin()) {
            MLog.e("clientId:" + DEVICE_TOKEN);
            if (DEVICE_TOKEN == null) {
                mPushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String s) {
                        DEVICE_TOKEN = s;
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
                if (callBack != null) {
                    callBack.onError(0, "获取推送ID失败,请稍后在试");
                }
                return;
            }
            ApiService.sendRadarClientId(AldenixApplication.getInstance(), DEVICE_TOKEN, userid, callBack);
        }
    }

    /**
     * 禁用通知
     */
    public void disablePush() {
        // The SDK's success and failure results are ignored here and in enablelePush.
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 启用通知
     */
    public void enablelePush() {
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * Returns null before any registration has succeeded.
     */
    public String getDeviceToken() {
        return DEVICE_TOKEN;
    }

    /**
     * 消息推送接收消息
     */
    public void onReceiveMessage(Context context, String message, boolean isNotification) {
        // Any message lacking the substring "action" is dropped. message must not be null.
        if (!message.contains("action")) {
            return;
        }
        boolean isBackground = ViewTools.isBackground(AldenixApplication.getInstance());
        // For a click: with no MainActivity in the stack the app starts from SplashActivity. From
        // the background, or from another screen, MainActivity is started and a sticky 20002 is
        // posted so it still reaches MainActivity after it subscribes. Already on MainActivity, a
        // plain 20000 is posted.
        if (isNotification) {//点击系统通知栏
            if (ActivityManager.getInstance().findActivity(MainActivity.class) == null) {
                //打开应用
                SplashActivity.start(context);
            } else {
                if (isBackground) {
                    //从后台进入
                    MainActivity.start(context);
                    EventBus.getDefault().postSticky(new MessageEvent(20002));
                } else {
                    //MainActivity在主页面
                    if (MainActivity.class.equals(ActivityManager.getInstance().currentActivity().getClass())) {
                        EventBus.getDefault().post(new MessageEvent(20000));
                    } else {
                        //不在主界面
                        MainActivity.start(context);
                        EventBus.getDefault().postSticky(new MessageEvent(20002));
                    }
                }
            }
        } else {//未点击系统通知栏
            // The payload must hold a "body" object whose "custom" field is itself a JSON string,
            // e.g.
            // {"body":{"title":"t","text":"x","custom":"{\"action\":\"...\",\"showInNotificationBar\":true}"}}.
            // A missing body or custom field causes a NullPointerException.
            JSONObject jsonObject = JSON.parseObject(message).getJSONObject("body");
            JSONObject custom = JSON.parseObject(jsonObject.getString("custom"));
            //提示业务员
            RadarAction action = RadarAction.getEnum(custom.getString("action"));
            // TASK_CONFIRM only posts 20003, in foreground or background, and never shows a
            // notification.
            if (action == RadarAction.TASK_CONFIRM) {
                EventBus.getDefault().post(new MessageEvent(20003));
                return;
            }
            // In the background 20001 is posted first. A notification follows only when
            // showInNotificationBar is true, and getBooleanValue yields false when the key is
            // absent.
            if (isBackground) {
                //提示消息数量，按需发通知至通知栏
                EventBus.getDefault().post(new MessageEvent(20001));
                if (!custom.getBooleanValue("showInNotificationBar")) return;
                showNotification(context, jsonObject.getString("title"), jsonObject.getString("text"));
            } else {
                // In the foreground only 20001 is posted, whichever activity is on top, and no
                // notification is shown.
                if (MainActivity.class.equals(ActivityManager.getInstance().currentActivity().getClass())) {
                    EventBus.getDefault().post(new MessageEvent(20001));
                } else {
                    EventBus.getDefault().post(new MessageEvent(20001));
                }
            }
        }
    }

    /**
     * An Android vibration pattern alternates off and on durations in ms: wait 0, vibrate 180,
     * pause 80, vibrate 120.
     */
    private final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};
    /**
     * Incremented after each notification, so every notification gets its own id and matching
     * PendingIntent request code: the first uses 2, the next 3.
     */
    private int NOTIFY_ID = 2;

    //显示通知栏消息
    private void showNotification(Context context, String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = "touming";
        //8.0 重要性等级
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists leaves the importance the user chose, so
            // the check below reads the user's setting.
            NotificationChannel channel = new NotificationChannel(channelId, "消息推送", NotificationManager.IMPORTANCE_DEFAULT);
            //设置震动模式
            channel.setVibrationPattern(VIBRATION_PATTERN);
            notificationManager.createNotificationChannel(channel);
            // If the user switched the channel off, the channel settings screen opens with
            // NEW_TASK, since context may not be an Activity, and a toast asks them to enable it.
            // The notification is still posted afterwards.
            if (notificationManager.getNotificationChannel(channelId).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ToastUtil.getInstance().show(context,"请手动将通知打开");
            }
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent that already exists with the
        // same request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)//设置通知栏标题
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(contentIntent)//设置通知栏点击意图
                .setVibrate(VIBRATION_PATTERN)
                .setAutoCancel(true)
                .build();
        // Post-increment: this notification uses the current id, and the next call gets id + 1.
        notificationManager.notify(NOTIFY_ID++, notification);
    }
}
