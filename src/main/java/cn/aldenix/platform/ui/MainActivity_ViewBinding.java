/*
 * Binds MainActivity's view fields and click handling to a view tree, and undoes both in unbind.
 * The constructor looks up each view by id under a root and stores it on the activity. For the
 * five tab and centre groups it also installs a debouncing listener that forwards to the
 * activity's single onClick(View), passing the clicked view so that method can tell the groups
 * apart. Those five views are also kept in this object's own View fields so unbind can detach
 * their listeners after it clears the activity's references.
 */
package cn.aldenix.platform.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MainActivity target;

    private View view7f09041a;
    private View view7f090416;
    private View view7f090419;
    private View view7f090418;
    private View view7f0903b2;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException quoting the
        // description string when the id is absent or the view has another type, so a layout
        // change breaks binding at once instead of leaving a null field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The description names both the field and the method because one view serves both, and
        // the local view variable is reused for each such lookup.
        view = Utils.findRequiredView(source, R.id.view_tab_radar, "field 'vRadar' and method 'onClick'");
        target.vRadar = Utils.castView(view, R.id.view_tab_radar, "field 'vRadar'", ViewGroup.class);
        view7f09041a = view;
        // DebouncingOnClickListener drops further clicks on any such listener until the main
        // thread re-enables them, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_client, "field 'vClient' and method 'onClick'");
        target.vClient = Utils.castView(view, R.id.view_tab_client, "field 'vClient'", ViewGroup.class);
        view7f090416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_message, "field 'vMessage' and method 'onClick'");
        target.vMessage = Utils.castView(view, R.id.view_tab_message, "field 'vMessage'", ViewGroup.class);
        view7f090419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_me, "field 'vMe' and method 'onClick'");
        target.vMe = Utils.castView(view, R.id.view_tab_me, "field 'vMe'", ViewGroup.class);
        view7f090418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_center, "field 'vCenter' and method 'onClick'");
        target.vCenter = Utils.castView(view, R.id.view_center, "field 'vCenter'", ViewGroup.class);
        view7f0903b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two images have no click handler, so only their activity fields are set and no View
        // field here keeps them.
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.vRadar = null;
        target.vClient = null;
        target.vMessage = null;
        target.vMe = null;
        target.vCenter = null;
        target.imgCenter = null;
        target.imgLogo = null;

        // Listeners are removed through this object's own references because the activity fields
        // were just nulled; this stops the views from holding the activity through the anonymous
        // listeners after unbind.
        view7f09041a.setOnClickListener(null);
        view7f09041a = null;
        view7f090416.setOnClickListener(null);
        view7f090416 = null;
        view7f090419.setOnClickListener(null);
        view7f090419 = null;
        view7f090418.setOnClickListener(null);
        view7f090418 = null;
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
    }
}
