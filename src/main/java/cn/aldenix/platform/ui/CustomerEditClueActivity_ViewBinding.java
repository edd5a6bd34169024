/*
 * Binds a CustomerEditClueActivity's view fields and click handlers to views found under a source
 * view, and undoes that binding on unbind. The constructor looks up each view by id through Utils,
 * which throws if a required view is missing or has the wrong type. Each clickable view gets a
 * debouncing listener that forwards to an activity method, and is also kept in one of the view7f…
 * fields so unbind can detach it later. unbind works once: it clears target first and throws on
 * any later call.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CustomerEditClueActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private CustomerEditClueActivity target;

    /**
     * Each of these six fields keeps one clicked view so unbind can remove its listener. They are
     * assigned in the constructor's order, not in the order declared here.
     */
    private View view7f09028a;
    private View view7f0903ed;
    private View view7f090291;
    private View view7f09028d;
    private View view7f09015e;
    private View view7f090325;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set, or the
     * required lookups throw.
     */
    public CustomerEditClueActivity_ViewBinding(CustomerEditClueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerEditClueActivity_ViewBinding(final CustomerEditClueActivity target, View source) {
        this.target = target;

        // view is reused for every clickable lookup, so each store into its view7f… field must
        // come straight after that lookup and before the next one.
        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.vMoreContent = Utils.findRequiredView(source, R.id.view_more_content, "field 'vMoreContent'");
        target.vAuthPhone = Utils.findRequiredView(source, R.id.view_auth_phone, "field 'vAuthPhone'");
        // tv_auth_phone is both a field and a click target: it is found once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_auth_phone, "field 'tvAuthPhone' and method 'authPhoneToast'");
        target.tvAuthPhone = Utils.castView(view, R.id.tv_auth_phone, "field 'tvAuthPhone'", TextView.class);
        view7f09028d = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap reaches authPhoneToast once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authPhoneToast(v);
            }
        });
        target.etMemoName = Utils.findRequiredViewAsType(source, R.id.et_memo_name, "field 'etMemoName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'selectBirthday'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view7f090291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBirthday(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'selectArea'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        view7f09028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectArea(v);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_back has no field, so only its listener is bound, and back is called without the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
        view7f090325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_more, "method 'more'");
        view7f0903ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and cleared before the fields are nulled, so a second unbind
        // reaches the exception instead of the activity.
        CustomerEditClueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read null, so code that touches them after unbind
        // fails.
        target.imgAvatar = null;
        target.tvName = null;
        target.tvSource = null;
        target.vMoreContent = null;
        target.vAuthPhone = null;
        target.tvAuthPhone = null;
        target.etMemoName = null;
        target.etPhone = null;
        target.etCompany = null;
        target.etPosition = null;
        target.rgGender = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.tvBirthday = null;
        target.tvArea = null;
        target.etAddress = null;
        target.etWechat = null;
        target.etEmail = null;
        target.etRemark = null;
        target.tvTitle = null;

        // Each listener is removed from its stored view, and then the field is nulled, so the
        // binding no longer holds onto the views.
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f090325.setOnClickListener(null);
        view7f090325 = null;
        view7f0903ed.setOnClickListener(null);
        view7f0903ed = null;
    }
}
