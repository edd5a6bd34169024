/*
 * Binds CustomerRemarkActivity's seventeen view fields and its two click handlers to views under a
 * source view, and reverses this on unbind. Each lookup throws from Utils if its id is missing or
 * the view has another type, so the layout must contain all of them. The two clickable views are
 * kept in fields so unbind can remove their listeners, and target is nulled so a second unbind
 * throws.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CustomerRemarkActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which then refuses to run again.
     */
    private CustomerRemarkActivity target;

    /**
     * Hold the back and edit views for listener removal in unbind.
     */
    private View view7f09015e;
    private View view7f0902d0;

    /**
     * The activity's content view must already be set, because the lookup starts at the decor
     * view.
     */
    public CustomerRemarkActivity_ViewBinding(CustomerRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerRemarkActivity_ViewBinding(final CustomerRemarkActivity target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        // vAuthPhone is declared as a plain View, so it needs no cast.
        target.vAuthPhone = Utils.findRequiredView(source, R.id.view_auth_phone, "field 'vAuthPhone'");
        // Here tv_auth_phone is only a field with no click handler, so it is not kept for unbind.
        target.tvAuthPhone = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone, "field 'tvAuthPhone'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Clicks are debounced here, and editInfo applies its own AntiShake check as well.
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'editInfo'");
        view7f0902d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editInfo(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerRemarkActivity target = this.target;
        // A repeated call fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Code that reads these fields after unbind gets null.
        target.imgAvatar = null;
        target.imgGender = null;
        target.tvName = null;
        target.tvNickName = null;
        target.vAuthPhone = null;
        target.tvAuthPhone = null;
        target.tvSource = null;
        target.tvPhone = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.tvBirthday = null;
        target.tvArea = null;
        target.tvAddress = null;
        target.tvWechat = null;
        target.tvEmail = null;
        target.tvRemark = null;
        target.tvTitle = null;

        // Each listener is removed before its view reference is dropped.
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
    }
}
