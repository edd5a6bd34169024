/*
 * Connects the activity's views and click handlers to a source view, and can later undo that
 * connection. The constructor looks up each required view by id and assigns it to the activity's
 * field. For each clickable id, it attaches a DebouncingOnClickListener that calls the matching
 * activity method, and it keeps those views here so unbind can detach them. unbind clears the
 * activity's fields and the listeners, and it works only once.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardStyleActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private BusinessCardStyleActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; this includes back and sure,
     * which have no field on the activity.
     */
    private View viewAvatar1;
    private View viewAvatar2;
    private View viewAvatar3;
    private View viewCustom;
    private View viewBack;
    private View viewSure;

    public BusinessCardStyleActivity_ViewBinding(BusinessCardStyleActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardStyleActivity_ViewBinding(final BusinessCardStyleActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails when the id is missing or the view has the wrong type, and the
        // description string names the affected field or method in that failure.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_avatar1, "field 'vAvatar1' and method 'upLoadAvatar'");
        target.vAvatar1 = view;
        viewAvatar1 = view;
        // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats
        // before doClick calls the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoadAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_avatar2, "field 'vAvatar2' and method 'upLoadAvatar2'");
        target.vAvatar2 = view;
        viewAvatar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoadAvatar2();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_avatar3, "field 'vAvatar3' and method 'upLoadAvatar3'");
        target.vAvatar3 = view;
        viewAvatar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoadAvatar3();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_custom, "field 'vCustom' and method 'upLoadCustomCard'");
        target.vCustom = view;
        viewCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoadCustomCard();
            }
        });
        target.tvBusinessCardImage = Utils.findRequiredViewAsType(source, R.id.tv_business_card_image, "field 'tvBusinessCardImage'", TextView.class);
        target.tvAvatar1 = Utils.findRequiredViewAsType(source, R.id.tv_avatar1, "field 'tvAvatar1'", TextView.class);
        target.imgAvatar1 = Utils.findRequiredViewAsType(source, R.id.img_avatar1, "field 'imgAvatar1'", ImageView.class);
        target.imgAvatar2 = Utils.findRequiredViewAsType(source, R.id.img_avatar2, "field 'imgAvatar2'", ImageView.class);
        target.imgAvatar3 = Utils.findRequiredViewAsType(source, R.id.img_avatar3, "field 'imgAvatar3'", ImageView.class);
        target.imgCustom = Utils.findRequiredViewAsType(source, R.id.img_custom, "field 'imgCustom'", ImageView.class);
        target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mCardLayout'", FrameLayout.class);
        // Back and sure are bound only for clicks; their views are stored here because the
        // activity has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });

    }

    @Override
    public void unbind() {
        BusinessCardStyleActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer holds references to these views.
        target.mRecyclerView = null;
        target.vAvatar1 = null;
        target.vAvatar2 = null;
        target.vAvatar3 = null;
        target.vCustom = null;
        target.tvBusinessCardImage = null;
        target.tvAvatar1 = null;
        target.imgAvatar1 = null;
        target.imgAvatar2 = null;
        target.imgAvatar3 = null;
        target.imgCustom = null;
        target.mCardLayout = null;

        // Each listener is removed so the views stop referencing the activity through their click
        // handlers.
        viewAvatar1.setOnClickListener(null);
        viewAvatar1 = null;
        viewAvatar2.setOnClickListener(null);
        viewAvatar2 = null;
        viewAvatar3.setOnClickListener(null);
        viewAvatar3 = null;
        viewCustom.setOnClickListener(null);
        viewCustom = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
