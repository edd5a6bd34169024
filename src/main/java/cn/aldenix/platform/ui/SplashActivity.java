/*
 * Startup screen that asks for runtime permissions, then routes to the main or account screen. If
 * all eight permissions are granted, startNextPage waits one second and opens MainActivity when a
 * user is logged in, else AccountStartActivity, then finishes. On denial, a dialog offers the
 * app's system settings page or exit. Choosing settings sets openedSettings so that onResume runs
 * initView again when the user comes back. onDestroy drops the pending delayed navigation.
 */
package cn.aldenix.platform.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 启动界面
 * 判断是否登录，跳转
 */
public class SplashActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    private Handler handler;

    /**
     * Set only just before launching the settings page; onResume uses it to repeat the permission
     * check once after returning.
     */
    private boolean openedSettings;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before initView so later resumes don't request permissions again
        // unless settings is opened again.
        if (openedSettings) {
            openedSettings = false;
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all callbacks stops the one-second navigation from running after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void initView() {
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash closes at once
        // and requests nothing.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        // 初始化相关权限
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions' request emits one boolean that is true only when every listed permission
        // is granted; a single refusal takes the dialog path.
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        startNextPage();
                    } else {
                        showErrorDialog();
                    }
                });
        setNoCheckRegionalControl(true);
    }

    private void showErrorDialog() {
        new MaterialDialog.Builder(this)
                .title("应用授权")
                .content("由于未授予相关权限，部分功能可能无法正常使用，请前往应用权限设置打开权限！")
                .positiveText("设置")
                .negativeText("退出")
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Set before startActivity so the flag is in place when this activity resumes
                    // from the settings page.
                    openedSettings = true;
                    startActivity(intent);
                }).onNegative((dialog, which) -> finish()).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void startNextPage() {
        handler = new Handler();
        // A new Handler is made on each call and kept in the field so onDestroy can cancel it. The
        // login check runs when the 1000 ms delay ends, not when it is scheduled.
        handler.postDelayed(() -> {
            //判断是否登录
            if(UserUtil.getInstance().isLogin()){
                MainActivity.start(this);
            }else{
                AccountStartActivity.start(this);
            }
            overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
            finish();
        }, 1000);
    }

}
