/*
 * Wires the education-editing activity to its layout. The constructor looks up eight views and
 * stores them in the activity's fields. It then attaches debounced click listeners to seven more
 * views, and each listener forwards the tap to one of the activity's handler methods. Each
 * listener's view is kept in a field so unbind can detach it later. unbind reverses all of this
 * and may run only once, because a second call finds target already null and throws.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardEducationAddActivity_ViewBinding implements Unbinder {
    private BusinessCardEducationAddActivity target;
    private View view7f09015e;
    private View view7f090059;
    private View view7f090325;
    private View view7f090318;
    private View view7f090400;
    private View view7f0903c2;
    private View view7f090401;

    /**
     * Activity form of the constructor: starts every id lookup from the window's decor view.
     */
    public BusinessCardEducationAddActivity_ViewBinding(BusinessCardEducationAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls back into it.
     */
    public BusinessCardEducationAddActivity_ViewBinding(final BusinessCardEducationAddActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent or the
        // view has another type. A layout change therefore fails here at bind time, not later as a
        // null field.
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
        target.etMajor = Utils.findRequiredViewAsType(source, R.id.edit_major, "field 'etMajor'", EditText.class);
        target.vMajor = Utils.findRequiredView(source, R.id.view_major, "field 'vMajor'");
        target.vDelete = Utils.findRequiredView(source, R.id.view_delete, "field 'vDelete'");
        target.tvSchoolTime = Utils.findRequiredViewAsType(source, R.id.tv_school_time, "field 'tvSchoolTime'", TextView.class);
        target.etGreeting = Utils.findRequiredViewAsType(source, R.id.edit_greeting, "field 'etGreeting'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The description names the handler, so a missing iv_back reports which method could not
        // be bound.
        view7f09015e = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on back calls
        // onBackClick once.
        view7f09015e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view7f090059 = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClick'");
        view7f090059.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
        view7f090325 = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
        view7f090325.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        view7f090318 = Utils.findRequiredView(source, R.id.tv_preview, "method 'onPreviewClick'");
        view7f090318.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewClick(p0);
            }
        });
        // The school, degree and school-time handlers hang on the row views, not on the TextViews
        // that show the values.
        view7f090400 = Utils.findRequiredView(source, R.id.view_school, "method 'onSchoolClick'");
        view7f090400.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolClick(p0);
            }
        });
        view7f0903c2 = Utils.findRequiredView(source, R.id.view_degree, "method 'onDegreeClick'");
        view7f0903c2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDegreeClick(p0);
            }
        });
        view7f090401 = Utils.findRequiredView(source, R.id.view_school_time, "method 'onSchoolTimeClick'");
        view7f090401.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolTimeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardEducationAddActivity target = this.target;
        // target also serves as the bound flag: a repeated call throws here instead of touching
        // views already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means the activity no longer holds these views after
        // unbinding.
        target.tvSchool = null;
        target.tvDegree = null;
        target.etMajor = null;
        target.vMajor = null;
        target.vDelete = null;
        target.tvSchoolTime = null;
        target.etGreeting = null;
        target.tvCount = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity.
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f090325.setOnClickListener(null);
        view7f090325 = null;
        view7f090318.setOnClickListener(null);
        view7f090318 = null;
        view7f090400.setOnClickListener(null);
        view7f090400 = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f090401.setOnClickListener(null);
        view7f090401 = null;
    }
}
