/*
 * Binds IMChatActivity's six view fields and three debounced click handlers: tv_back calls back(),
 * tv_send calls send() and img_more calls more(). Each handler's view is kept in view7f0902b1,
 * view7f0902f6 or view7f090148 so that unbind() can detach it. unbind() clears the activity's
 * fields and these listeners, and it treats a null target as already unbound, so a second call
 * throws. The one-argument constructor searches the window's decor view, so the activity's content
 * view must be set before it runs.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.SimpleAppsGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * findRequiredView* throws if an id is absent, so the layout must contain tv_title,
 * tv_connect_state, refresh_layout, recycler_view, et_message, view_more, tv_back, tv_send and
 * img_more.
 */
public class IMChatActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until the first unbind(), which uses it as the bound
     * flag.
     */
    private IMChatActivity target;

    /**
     * Holds tv_back's view so unbind() can remove the back handler.
     */
    private View view7f0902b1;

    /**
     * Holds tv_send's view so unbind() can remove the send handler.
     */
    private View view7f0902f6;

    /**
     * Holds img_more's view so unbind() can remove the more handler.
     */
    private View view7f090148;

    public IMChatActivity_ViewBinding(IMChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Field lookups run in order and the handlers come after them. Any missing id throws and stops
     * binding partway through.
     */
    public IMChatActivity_ViewBinding(final IMChatActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.vMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'vMore'", SimpleAppsGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f0902b1 = view;
        // The handlers do not use their View argument p0 and call the no-argument methods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
        view7f0902f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // A repeat tap is ignored until the current one is handled, so a quick double tap runs
            // send() once.
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'more'");
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
    }

    @Override
    public void unbind() {
        IMChatActivity target = this.target;
        // A second call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvConnectState = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.etMessage = null;
        target.vMore = null;

        // Each listener is removed first, and then its field is nulled.
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
        view7f0902f6.setOnClickListener(null);
        view7f0902f6 = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
    }
}
