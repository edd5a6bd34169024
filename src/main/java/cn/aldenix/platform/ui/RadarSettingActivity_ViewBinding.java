/*
 * Connects RadarSettingActivity's seven view fields and six click handlers to views under a root,
 * and detaches them in unbind. The three selection indicators are bound as plain View, the labels
 * as TextView and the daily toggle as Switch. Each lookup throws if its id is missing. Common,
 * smart and muted all route to onModeSelect, which tells them apart by view id, while back, block
 * list and tip call no-argument methods.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class RadarSettingActivity_ViewBinding implements Unbinder {
    private RadarSettingActivity target;

    /**
     * Each of these fields holds one clicked view so unbind can remove its listener; they are
     * filled in the order the listeners are attached.
     */
    private View view7f09015e;

    private View view7f09040a;

    private View view7f0903ba;

    private View view7f09040b;

    private View view7f0903ef;

    private View view7f090140;

    public RadarSettingActivity_ViewBinding(RadarSettingActivity target) {
        // With no explicit root, lookups search the whole window from its decor view, so this must
        // run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public RadarSettingActivity_ViewBinding(final RadarSettingActivity target, View source) {
        this.target = target;

        // One local is reused for every click view, and its value is copied into the matching
        // field before its listener is attached.
        View view;
        target.imgCommonSel = Utils.findRequiredView(source, R.id.img_common_select, "field 'imgCommonSel'");
        target.imgSmartSel = Utils.findRequiredView(source, R.id.img_smart_select, "field 'imgSmartSel'");
        target.imgMutedSel = Utils.findRequiredView(source, R.id.img_muted_select, "field 'imgMutedSel'");
        target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
        target.tvSmart = Utils.findRequiredViewAsType(source, R.id.tv_smart, "field 'tvSmart'", TextView.class);
        target.tvMuted = Utils.findRequiredViewAsType(source, R.id.tv_muted, "field 'tvMuted'", TextView.class);
        target.dailySwitch = Utils.findRequiredViewAsType(source, R.id.switch_daily, "field 'dailySwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_shield, "method 'shieldManage'");
        view7f09040a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shieldManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_common, "method 'onModeSelect'");
        view7f0903ba = view;
        // Passing p0 lets onModeSelect switch on the clicked view's id; the three mode listeners
        // differ only in the view they are set on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeSelect(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_smart, "method 'onModeSelect'");
        view7f09040b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeSelect(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_muted, "method 'onModeSelect'");
        view7f0903ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeSelect(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_smart_tip, "method 'onTipClick'");
        view7f090140 = view;
        // Like the others, this listener extends DebouncingOnClickListener, so a quick repeat tap
        // is dropped before it reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipClick();
            }
        });
    }

    @Override
    public void unbind() {
        RadarSettingActivity target = this.target;
        // Clearing target right after the check makes a second unbind throw instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared first, then each listener is removed so the views
        // no longer call back into the activity.
        target.imgCommonSel = null;
        target.imgSmartSel = null;
        target.imgMutedSel = null;
        target.tvCommon = null;
        target.tvSmart = null;
        target.tvMuted = null;
        target.dailySwitch = null;

        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f09040a.setOnClickListener(null);
        view7f09040a = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f09040b.setOnClickListener(null);
        view7f09040b = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
    }
}
