/*
 * Connects FormPreviewActivity to its layout: the constructor finds the web view and two clickable
 * views under the source view, stores the web view on the activity, and routes their clicks to
 * back() and share(). The two clickable views are kept in fields so unbind() can remove their
 * listeners later. unbind() can run once; a second call throws because target is already null.
 */
package cn.aldenix.platform.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.MWebView;

public class FormPreviewActivity_ViewBinding implements Unbinder {
    private FormPreviewActivity target;

    private View view7f09015e;
    private View view7f090069;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public FormPreviewActivity_ViewBinding(FormPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FormPreviewActivity_ViewBinding(final FormPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MWebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        FormPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
    }
}
