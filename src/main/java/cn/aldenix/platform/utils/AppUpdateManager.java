/*
 * Asks the server for the latest app version and, when its version code exceeds the installed one,
 * offers an update dialog. Accepting downloads the APK into a folder on external storage behind a
 * progress dialog the user cannot dismiss. A second dialog then launches the system installer for
 * the downloaded file. The caller's AppUpdateListener receives the request's start, finish, result
 * and error events. Declining either dialog sets isCancel, which makes every later checkAppUpdate
 * on the same instance return at once.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;

import cn.aldenix.platform.R;
import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.AppInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.HttpUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

public class AppUpdateManager {

    private static final int DOWN_ERROR = -1;

    private static final int DOWN_PROGRESS = 1;

    private static final int DOWN_OVER = 2;

    private String installApkPath;

    /**
     * Set to true by the negative button of both the notice dialog and the install dialog, and
     * never reset in this class, so the choice lasts for the lifetime of this instance.
     */
    private boolean isCancel = false;

    private Context mContext;

    public AppUpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 检测App是否更新
     */
    public void checkAppUpdate(final AppUpdateListener listener, final boolean canCancel) {
        // Once the user has declined, no request is made and the listener receives none of its
        // four callbacks.
        if (isCancel) {
            return;
        }
        ApiService.getAppVersion(mContext, new HttpCallBack<ServiceEntities<AppInfo>>() {
            @Override
            public void onSuccess(ServiceEntities<AppInfo> data) {
                // Only the first entity counts; a null or empty list yields null, which still
                // reaches listener.onResult below.
                AppInfo appInfoModel = data.getEntities() != null && data.getEntities().size() > 0
                        ? data.getEntities().get(0) : null;
                if (appInfoModel != null) {
                    final String apkDownloadUrl = appInfoModel.getUrl();
                    final int versionCode = appInfoModel.getVersion();
                    final String versionName = appInfoModel.getVersionName();
                    final String content = appInfoModel.getDesc();

                    int appVerNo = ViewTools.getAppVersionNo(mContext);
                    // The comparison is strictly greater: server 12 against installed 11 opens the
                    // dialog, while 12 against 12 shows nothing. The listener is told the result
                    // either way.
                    if (versionCode > appVerNo) {
                        showNoticeDialog(versionName, apkDownloadUrl, content, canCancel);
                    }
                }
                if (listener != null) {
                    listener.onResult(appInfoModel);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only the message is forwarded; the numeric code stops here.
                super.onError(code, msg);
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    private void showNoticeDialog(final String verName, final String apkDownloadUrl,
            String content, boolean canCancel) {
        new MaterialDialog.Builder(mContext)
                .title("发现新版本:V" + verName)
                .content(Html.fromHtml(content))
                .positiveText("更新")
                .positiveColorRes(R.color.main_blue)
                .negativeText("取消")
                .cancelable(canCancel)
                .onPositive((dialog, which) -> {
                    // Dots become underscores for the file name, so version name 2.1.0 gives a
                    // file ending in 2_1_0.apk.
                    String versionName = verName.replace(".", "_");
                    downloadNewApk(apkDownloadUrl, versionName);
                })
                .onNegative((dialog, which) -> isCancel = true)
                .show();
    }

    private void downloadNewApk(String downUrl, String version) {
        // Without mounted external storage the download is abandoned with a toast, before any
        // progress dialog appears.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 未检测到SD卡
            ToastUtil.getInstance().show(mContext, "未检测到内存卡！");
            return;
        }
        // This is a determinate bar with a maximum of 100 that the user cannot dismiss; only the
        // success and error callbacks below close it.
        MaterialDialog progressDialog = new MaterialDialog.Builder(mContext)
                .title("正在更新...")
                .progress(false, 100, true)
                .cancelable(false)
                .show();

        String saveDir = Environment.getExternalStorageDirectory() + "/touming/app/";
        String fileName = "touming" + version + ".apk";

        HttpUtil.getFile(mContext, downUrl, saveDir, fileName, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                progressDialog.dismiss();
                // The callback's data is passed on as the path of the downloaded file.
                installApk(mContext, data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.getInstance().show(mContext, msg);
                progressDialog.dismiss();
            }

            @Override
            public void downloadProgress(int progress) {
                progressDialog.setProgress(progress);
            }
        });

    }


    /**
     * 安装新版本APK
     *
     * @param context 上下文
     */
    private void installApk(Context context, String installApkPath) {
        // A null path ends silently, while a path whose file is absent gets a failure toast;
        // neither case opens the dialog.
        if (installApkPath == null) {
            return;
        }
        final File file = new File(installApkPath);
        if (!file.exists()) {
            ToastUtil.getInstance().show(context, "安装失败");
            return;
        }
        new MaterialDialog.Builder(context)
                .title("头名")
                .content("新版本下载完成")
                .positiveText("立即安装")
                .cancelable(false)
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //适配Android 7.0
                        Uri apkUri = FileProvider.getUriForFile(context, AldenixApplication.getInstance().getPackageName() + ".fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                })
                .onNegative((dialog, which) -> isCancel = true)
                .show();
    }

    /**
     * onStart and onFinish mirror the HTTP callback's own events; onResult gets the first returned
     * entity or null, and onError gets only the message.
     */
    public interface AppUpdateListener {
        void onResult(AppInfo appInfo);

        void onError(String errMsg);

        void onStart();

        void onFinish();
    }
}
