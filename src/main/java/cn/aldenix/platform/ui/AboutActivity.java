/*
 * Shows an about screen with the app name, its version and the current cache size, and clears the
 * cache when its row is tapped. initView binds the views first, and both the text setup and the
 * clear handler depend on those bindings.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.CleanCacheUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;

public class AboutActivity extends BaseActivity {


    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_cache)
    TextView tvCache;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;


    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.view_cache)
    public void clearCache(){
        // A true result means the tap came too soon after the last one, so it is ignored.
        if(AntiShake.check()){
            return;
        }
        // The label is set to "0K" afterwards instead of measuring the size again.
        CleanCacheUtil.clearAllCache(mContext);
        tvCache.setText("0K");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        String cacheSize = "0K";
        // Any failure while measuring the cache is ignored, and the label keeps the "0K" default.
        try {
            cacheSize = CleanCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
        }
        tvCache.setText(cacheSize);
        String versionName = ViewTools.getAppVersionName(mContext);
        String appName = getString(R.string.app_name);
        tvAppVersion.setText(appName+" "+versionName);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
