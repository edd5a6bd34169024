/*
 * Static helpers for screen code: dp to px and drawable lookup, app version and foreground state,
 * relative time labels built on getFormatDate, isSameDay and isYesterday, Glide avatar and logo
 * loading, and jumps to the dialer, SMS, clipboard, the home screen and the camera. Every intent
 * launch goes through the private startActivity, which adds the new-task flag outside an Activity
 * and turns a missing handler into a toast. Date labels compare calendar days by formatting both
 * dates as yyyyMMdd, so they follow the device time zone.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具: 尺寸, 时间显示, 图片加载, 以及拨号/短信/微信等系统跳转
 */
public class ViewTools {

    private ViewTools() {
    }

    //==================================================================== 尺寸 资源

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Drawable id by its name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 for a name with no drawable, so callers get 0 in both the empty
        // and the unknown case.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    //==================================================================== 应用信息

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package or version name gives an empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionNo(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Reads this app's own package, so the NameNotFoundException branch is taken only if
            // the package manager cannot find it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 应用是否在后台: no process of this app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list is treated as background.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package counts; the first match decides, and
            // no match means background.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        CleanCacheUtil.clearAllCache(context);
    }

    //==================================================================== 时间显示

    public static String getFormatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Two dates are the same day when their local yyyyMMdd texts match; a null on either side
        // gives false.
        return date1 != null && date2 != null && getFormatDate(date1, "yyyyMMdd").equals(getFormatDate(date2, "yyyyMMdd"));
    }

    /**
     * 列表中的时间: 刚刚, N分钟前, 今天 HH:mm, 昨天 HH:mm, MM-dd HH:mm (今年), yyyy-MM-dd
     */
    public static String getShowTime(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, skips the minute labels and falls through to
        // the day checks.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < 60 * 1000) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000) {
            // Whole minutes, rounded down: 150000 ms since the date gives "2分钟前".
            return (diff / (60 * 1000)) + "分钟前";
        }
        Date now = new Date();
        if (isSameDay(date, now)) {
            return "今天 " + getFormatDate(date, "HH:mm");
        }
        if (isYesterday(date)) {
            return "昨天 " + getFormatDate(date, "HH:mm");
        }
        // Same calendar year as now, compared by its four-digit year text.
        if (getFormatDate(date, "yyyy").equals(getFormatDate(now, "yyyy"))) {
            return getFormatDate(date, "MM-dd HH:mm");
        }
        return getFormatDate(date, "yyyy-MM-dd");
    }

    /**
     * 互动记录的日期标题: 今天, 昨天, MM月dd日 (今年), yyyy年MM月dd日
     */
    public static String getInteractTime(Date date) {
        if (date == null) {
            return "";
        }
        Date now = new Date();
        if (isSameDay(date, now)) {
            return "今天";
        }
        if (isYesterday(date)) {
            return "昨天";
        }
        if (getFormatDate(date, "yyyy").equals(getFormatDate(now, "yyyy"))) {
            return getFormatDate(date, "MM月dd日");
        }
        return getFormatDate(date, "yyyy年MM月dd日");
    }

    /**
     * 会话列表的时间 (毫秒): HH:mm (今天), 昨天, MM-dd (今年), yyyy-MM-dd; 0 gives "".
     */
    public static String getTimeStr(long time) {
        // Zero or negative milliseconds give an empty string.
        if (time <= 0) {
            return "";
        }
        Date date = new Date(time);
        Date now = new Date();
        if (isSameDay(date, now)) {
            return getFormatDate(date, "HH:mm");
        }
        if (isYesterday(date)) {
            return "昨天";
        }
        if (getFormatDate(date, "yyyy").equals(getFormatDate(now, "yyyy"))) {
            return getFormatDate(date, "MM-dd");
        }
        return getFormatDate(date, "yyyy-MM-dd");
    }

    private static boolean isYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls month and year, so on the first of a month this reaches the last day
        // of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(date, calendar.getTime());
    }

    /**
     * 秒数显示为 mm:ss, e.g. 75 gives "01:15"
     */
    public static String formatSecondAndMinutes(long seconds) {
        // Minutes are not wrapped into hours: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    //==================================================================== 图片

    public static Bitmap getBitmap(File file) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 圆形头像; model is a URL, a file or a drawable id.
     */
    public static void loadCircleAvatar(ImageView imageView, Object model) {
        // The default avatar is shown both while loading and when the load fails.
        Glide.with(imageView.getContext())
                .load(model)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ic_avatar_default)
                        .error(R.drawable.ic_avatar_default))
                .into(imageView);
    }

    /**
     * 圆角头像, radius in dp
     */
    public static void loadRoundedAvatar(ImageView imageView, Object model, int radius) {
        loadRounded(imageView, model, radius, R.drawable.ic_avatar_default);
    }

    /**
     * 圆角企业logo, radius in dp
     */
    public static void loadRoundedLogo(ImageView imageView, Object model, int radius) {
        loadRounded(imageView, model, radius, R.drawable.ic_logo_default);
    }

    private static void loadRounded(ImageView imageView, Object model, int radius, int placeholder) {
        // The dp radius is raised to at least 1 px, because Glide's RoundedCorners accepts only a
        // radius above 0; a radius of 0 dp therefore gives 1 px.
        int px = Math.max(1, dp2px(imageView.getContext(), radius));
        // CenterCrop runs before RoundedCorners, so the image is first cut to the view's shape and
        // the corners are rounded on the visible edges.
        Glide.with(imageView.getContext())
                .load(model)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(px))
                        .placeholder(placeholder)
                        .error(placeholder))
                .into(imageView);
    }

    //==================================================================== 系统跳转

    /**
     * 拨号 (opens the dialer with the number, the user places the call)
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(context, intent, "无法拨打电话");
    }

    /**
     * 发短信, with the content filled in
     */
    public static void sendSms(Context context, String phone, String content) {
        // The smsto URI limits the choice to messaging apps, and sms_body pre-fills the message
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        startActivity(context, intent, "无法发送短信");
    }

    /**
     * 复制到剪贴板
     */
    public static void saveToPasteboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 打开微信
     */
    public static void startWx(Activity activity) {
        // getLaunchIntentForPackage returns null when the package is not installed, which is
        // turned into the install hint here.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.getInstance().show(activity, "请先安装微信客户端");
            return;
        }
        startActivity(activity, intent, "请先安装微信客户端");
    }

    /**
     * 回到桌面 (the app stays as it is in the background)
     */
    public static void startHomeActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home screen belongs to another task, so it is started with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null tip means a failure stays silent.
        startActivity(activity, intent, null);
    }

    /**
     * 录像; the result comes back to onActivityResult with requestCode, read by
     * getRecordVideoResult.
     */
    public static void startRecordVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance().show(activity, "无法打开相机");
        }
    }

    /**
     * 录像结果的文件路径, null when there is none
     */
    public static String getRecordVideoResult(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file URI already holds the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content URI is resolved through the media store's DATA column; without a cursor or
        // row, the URI's own path is returned.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
            return uri.getPath();
        } finally {
            // The cursor is closed in finally, also when the column lookup throws.
            cursor.close();
        }
    }

    /**
     * 本地视频时长 (毫秒), 0 when it can't be read
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports the duration as text in milliseconds; an empty value or any
            // exception during reading gives 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Release runs in finally and its own exception is swallowed, so it cannot replace
                // the duration already returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void startActivity(Context context, Intent intent, String failTip) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (failTip != null) {
                ToastUtil.getInstance().show(context, failTip);
            }
        }
    }
}
