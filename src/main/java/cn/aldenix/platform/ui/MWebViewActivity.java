/*
 * Shows a web page inside the app. The URL comes from the "extra_url" intent extra, and
 * startWithHead also sets "extra_data" so the header row is shown. initView links MWebView's
 * events to the title text, new in-app pages, an image picker and closing, makes MWebInterface
 * available to page scripts as "touming", and then loads the URL. Back moves through the page
 * history before leaving, and activity results go to the web view, the interface and ShareUtil in
 * that order.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.util.List;

/********************************************************************************
 * 内嵌h5展示
 ********************************************************************************/

public class MWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    MWebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_head)
    View vHead;

    private MWebInterface mWebInterface;


    /**
     * Builds the same intent as start without launching it, so the caller can start the activity
     * itself, for example to get a result.
     */
    public static Intent getStartIntent(Context context, String mUrl) {
        Intent intent = new Intent(context, MWebViewActivity.class);
        intent.putExtra("extra_url", mUrl);
        return intent;
    }

    public static void start(Context context, String mUrl) {
        Intent intent = new Intent(context, MWebViewActivity.class);
        intent.putExtra("extra_url", mUrl);
        context.startActivity(intent);
    }

    /**
     * Only the presence of "extra_data" is checked later, not its value, so any value turns the
     * header on.
     */
    public static void startWithHead(Context context, String mUrl) {
        Intent intent = new Intent(context, MWebViewActivity.class);
        intent.putExtra("extra_url", mUrl);
        intent.putExtra("extra_data", true);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    public void back() {
        // This AntiShake.check takes no view id; a true result drops the tap.
        if (AntiShake.check()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);


        mWebView.setOnWebEventListener(new MWebView.OnWebEventListener() {
            @Override
            public void onPageFinished() {

            }

            @Override
            public void onReceivedTitle(String title) {
                tvTitle.setText(title);
            }

            @Override
            public void onOpenNewHybridView(String url) {
                // A page that asks for a new view gets another instance of this activity, stacked
                // on top of this one.
                MWebViewActivity.start(mContext, url);
            }

            @Override
            public void openFileChoose(int requestCode) {
                // The request code chosen by MWebView is passed to the picker, so its result can
                // be matched when it comes back through onActivityResult.
                BoxingUtil.openImageBoxing(MWebViewActivity.this, requestCode);
            }

            @Override
            public File getFileData(int requestCode, Intent data) {
                if (requestCode != Activity.RESULT_OK) {
                    return null;
                }

                if (data == null) {
                    return null;
                }

                List<BaseMedia> baseMediaList = BoxingUtil.getResult(data);

                // Only the first picked item is used; it gives a file only if it is an image, and
                // any other media type gives null.
                BaseMedia baseMedia = baseMediaList.get(0);

                if (!(baseMedia instanceof ImageMedia)) {
                    return null;
                }

                ImageMedia imageMedia = (ImageMedia) baseMedia;
                String realFilePath = imageMedia.getPath();
                File file = new File(realFilePath);
                return file;
            }

            @Override
            public void onPageClose() {
                MWebViewActivity.this.finish();
            }
        });

        mWebInterface = new MWebInterface(mContext, mWebView);

        // Page scripts reach mWebInterface under the global name "touming", so the pages must call
        // it by that exact name.
        mWebView.addJavascriptInterface(mWebInterface, "touming");

        String mUrl = getIntent().getStringExtra("extra_url");

        mWebView.loadUrl(mUrl);

        // Only the extra's presence matters: pages opened with start or getStartIntent hide the
        // header, while startWithHead shows it.
        if (getIntent().hasExtra("extra_data")) {
            vHead.setVisibility(View.VISIBLE);
        } else {
            vHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack(); //返回上个页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the inner WebView is destroyed before the field is dropped,
        // so the page stops and its resources can be released.
        mWebView.removeAllViews();
        mWebView.getWebView().removeAllViews();
        mWebView.getWebView().destroy();
        mWebView = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches all three receivers, so each one must tell its own request codes
        // apart from the others'.
        mWebView.onActivityResult(requestCode, resultCode, data);
        mWebInterface.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    }
}
