/*
 * Hosts a hybrid web page in an MWebView. initView binds the view, sets a listener for the page's
 * events, exposes an MWebInterface to the page's scripts under a fixed name, and loads the home
 * page. Image picking goes out through openFileChoose and comes back through onActivityResult,
 * which passes the result to the web view, the script interface and ShareUtil in turn. getFileData
 * turns a successful pick into a File. onDestroyView tears the web view down, leaving mWebView
 * null.
 */
package cn.aldenix.platform.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.base.BaseFragment;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.util.List;

public class WorkbenchFragment extends BaseFragment {


    @BindView(R.id.web_view)
    MWebView mWebView;
    /**
     * Created in initView; it also receives activity results so it can finish requests the page
     * made.
     */
    private MWebInterface mWebInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);


        // The empty callbacks are events this screen ignores.
        mWebView.setOnWebEventListener(new MWebView.OnWebEventListener() {
            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onOpenNewHybridView(String configJson) {

                // Opens the requested page in a new MWebViewActivity, passing the JSON config
                // through unchanged.
                MWebViewActivity.startWithHead(mContext,configJson);
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onPageClose() {
            }

            @Override
            public void openFileChoose(int requestCode) {

                // Starts the picker from the host activity with the request code the web view
                // supplied, so the result can be matched in onActivityResult.
                BoxingUtil.openImageBoxing(getActivity(), requestCode);
            }

            @Override
            public File getFileData(int resultCode, Intent data) {
                // A cancelled pick or a missing result intent yields null, meaning no file.
                if (resultCode != Activity.RESULT_OK) {
                    return null;
                }
                if (data == null) {
                    return null;
                }
                List<BaseMedia> medias = BoxingUtil.getResult(data);
                // Only the first picked item is used; if it is not an image, the result is null.
                BaseMedia baseMedia = medias.get(0);
                if (!(baseMedia instanceof ImageMedia)) {
                    return null;
                }
                ImageMedia imageMedia = (ImageMedia) baseMedia;
                String filePath = imageMedia.getPath();
                File file = new File(filePath);
                return file;
            }
        });

        mWebInterface = new MWebInterface(getActivity(),mWebView);


        // An added JavaScript interface takes effect on the next page load, so it must be
        // registered before loadUrl.
        mWebView.addJavascriptInterface(mWebInterface, "touming");

        mWebView.loadUrl("https://static.company.example/dky/home");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, focus returns to the web view so it can take
        // touch and key input.
        if (!hidden) {
            if (mWebView != null) {
                mWebView.requestFocus();
                mWebView.setFocusable(true);
                mWebView.setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Child views are removed and the inner WebView destroyed before the reference is dropped,
        // so its resources go with the view hierarchy.
        mWebView.removeAllViews();
        mWebView.getWebView().removeAllViews();
        mWebView.getWebView().destroy();
        // onHiddenChanged checks for this null before touching the view.
        mWebView = null;
        System.gc();

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to all three receivers in this order, each deciding from the request
        // code whether it applies.
        mWebView.onActivityResult(requestCode, resultCode, data);
        mWebInterface.onActivityResult(requestCode, resultCode, data);
        //分享回调的
        ShareUtil.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}
