/*
 * Helpers for the app's notifications. showIMNotification removes the notification with id 1. On
 * Android 8.0 and later it also registers the message channel with its vibration pattern. If the
 * user has switched that channel off, it opens the channel's settings page and shows a toast
 * asking the user to turn it back on. cancelIMNotification clears the same id 1, and cancelAll
 * clears every notification. checkNotificationEnableState shows a dialog that leads to the app's
 * notification settings when the app's notifications are disabled.
 */
package cn.aldenix.platform.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import cn.aldenix.platform.http.netty.service.IMClient;

import com.afollestad.materialdialogs.MaterialDialog;

public class NotificationUtil {

    /**
     * 聊天类通知编号
     */
    private static int NOTIFY_ID = 2;
    private static final String CHANNEL_ID = "aldenix_touming_notification";

    /**
     * 消息青通知振动频率
     */
    private static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};

    public static void showIMNotification(Context context, String toAccount, String from, String text, int badge) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(1);
        // 自定义震动效果
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setVibrationPattern(VIBRATION_PATTERN);
            // Creating a channel whose id already exists does not reset the importance the user
            // chose, so the value read back below reflects the user's setting.
            notificationManager.createNotificationChannel(notificationChannel);
            // IMPORTANCE_NONE means the user has blocked this channel; the method returns after
            // opening its settings.
            if (notificationManager.getNotificationChannel(CHANNEL_ID).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                context.startActivity(intent);
                ToastUtil.getInstance().show(context, "请手动将通知打开");
                return;
            }
        }
    }

    public static void cancelIMNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(1);
    }

    /**
     * 检测通知是否开启
     * @param context
     */
    public static void checkNotificationEnableState(Context context){
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // areNotificationsEnabled reports the app-wide switch, not individual channels.
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!isEnabled) {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("请开启通知权限")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        Intent intent = new Intent();
                        // On Android 8.0 and later the package goes in EXTRA_APP_PACKAGE. The
                        // older branch passes the package name and uid under the "app_package" and
                        // "app_uid" extra keys.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", context.getPackageName());
                            intent.putExtra("app_uid", context.getApplicationInfo().uid);
                        }
                        context.startActivity(intent);
                    })
                    .negativeText("取消")
                    .show();
        }
    }

    public static void updateBadgetMessage(Notification notification) {
        IMClient.getInstance().getUnreadMsgCount();
    }

    public static void cancelAll(Context context){
        // A null context returns without doing anything.
        if (context==null){
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancelAll();
    }
}
