/*
 * Looks up fourteen views of CustomerDetailActivity's layout and stores them in the activity's
 * fields, then attaches debounced click listeners that forward to back, more, goToDetail and
 * clickOption. Both constructors do the whole binding at once, and every lookup throws unless the
 * layout holding these ids is already in the searched view. unbind() may run only once; it clears
 * the target reference first, then the activity's fields, then each stored listener view.
 */
package cn.aldenix.platform.ui;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds CustomerDetailActivity's views and click handlers; unbind() reverses every assignment made
 * here.
 */
public class CustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already unbound.
     */
    private CustomerDetailActivity target;

    /**
     * Each clickable view is kept in its own field so unbind() can remove its listener.
     * view2131296604 and view2131296964 are the two views of goToDetail's @OnClick: the arrow and
     * the data label of the header, the same pair that ClueDetailActivity binds to editRemark
     * (iv_arrow, tv_data).
     */
    private View toolbarBackView;

    private View toolbarMoreView;

    private View view2131296604;

    private View view2131296964;

    private View detailView;

    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup before the reference moves into its own field.
        View view;
        // Each typed lookup throws IllegalStateException when the id is absent or the view is not
        // of the given class; the quoted string only names the field in that message.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        // vLock and vDeliverBusinessCard are plain Views, so no class check is made.
        target.vLock = Utils.findRequiredView(source, R.id.view_lock, "field 'vLock'");
        target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc, "field 'tvLock'", TextView.class);
        target.vDeliverBusinessCard = Utils.findRequiredView(source, R.id.view_deliver_business_card, "field 'vDeliverBusinessCard'");
        target.btnOption = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'btnOption'", Button.class);
        target.mOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.option_recyclerview, "field 'mOptionRecyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.imgMute = Utils.findRequiredViewAsType(source, R.id.img_mute, "field 'imgMute'", ImageView.class);
        // The quoted text names the handler in the exception if toolbar_back is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        toolbarBackView = view;
        // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // loop runs again, so a double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'more'");
        toolbarMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // more, goToDetail and clickOption receive the clicked view; back takes none.
                target.more(p0);
            }
        });
        // iv_arrow and tv_data both open the customer's data screen through goToDetail.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'goToDetail'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data, "method 'goToDetail'");
        view2131296964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDetail(p0);
            }
        });
        // tv_detail forwards to clickOption rather than goToDetail.
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'clickOption'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOption(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before anything else, so a second unbind
        // throws instead of clearing twice.
        CustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read null; code reaching them after unbind gets
        // null.
        target.coordinatorLayout = null;
        target.imgAvatar = null;
        target.imgGender = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvSource = null;
        target.vLock = null;
        target.tvLock = null;
        target.vDeliverBusinessCard = null;
        target.btnOption = null;
        target.mOptionRecyclerView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.imgMute = null;

        // Each listener is removed before its stored reference is dropped, since the field is
        // dereferenced to do it.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        toolbarMoreView.setOnClickListener(null);
        toolbarMoreView = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
