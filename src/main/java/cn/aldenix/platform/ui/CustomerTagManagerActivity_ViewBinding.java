/*
 * Assigns the five views that CustomerTagManagerActivity reads and hooks up three debounced click
 * handlers: iv_back calls back(), tv_add calls addCustomTag(v), and tv_save calls save(v). The two
 * handlers that take a View receive the clicked view, and the activity passes its id to AntiShake.
 * Each handler's view is stored in its own field so that unbind() can detach all three listeners
 * after nulling the activity's fields.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds CustomerTagManagerActivity's fields and its back, add and save handlers. unbind() undoes
 * every step.
 */
public class CustomerTagManagerActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null only between construction and the first unbind(), which checks it to
     * detect a second call.
     */
    private CustomerTagManagerActivity target;

    private View backView;
    private View addView;
    private View saveView;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public CustomerTagManagerActivity_ViewBinding(CustomerTagManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Field lookups run before the handlers are set up. A missing id throws partway through and
     * leaves earlier fields assigned.
     */
    public CustomerTagManagerActivity_ViewBinding(final CustomerTagManagerActivity target, View source) {
        this.target = target;

        // One local variable is reused for each handler's view, and the fields below keep each
        // one.
        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'mTagRecyclerView'", RecyclerView.class);
        target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
        target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'mGroupRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        // The debounced listener ignores a repeat click until the current one is handled.
        // AntiShake in the activity adds its own check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'addCustomTag'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view, which is tv_add itself, so AntiShake.check receives
                // tv_add's id.
                target.addCustomTag(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerTagManagerActivity target = this.target;
        // A second unbind() throws here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.mTagRecyclerView = null;
        target.etTag = null;
        target.mGroupRecyclerView = null;

        // All three listeners are detached so that none of them can reach the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
