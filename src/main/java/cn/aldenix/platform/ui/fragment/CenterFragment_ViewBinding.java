/*
 * Binds a CenterFragment's fields and click handlers to views in an inflated layout, and later
 * releases them. The constructor looks up each view by resource id in `source` and assigns it to a
 * fragment field, or wires it as a click target, or both. Each click target also gets a debouncing
 * listener that forwards to a fragment method, and this class keeps its own reference to that
 * view. `unbind()` may run once after construction; it nulls the fragment fields, removes every
 * listener installed here and drops its own view references.
 */
package cn.aldenix.platform.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Implements Unbinder so the fragment's owner can release these bindings through one `unbind()`
 * call without knowing the individual views.
 */
public class CenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind()`; setting it to null is what marks the bindings
     * as cleared.
     */
    private CenterFragment target;

    /**
     * Each of these fields holds a view that received a click listener here, so `unbind()` can
     * remove exactly those listeners, including on views no fragment field refers to.
     */
    private View view7f0903c9;
    private View view7f0903fa;
    private View view7f0903bc;
    private View view7f0903f0;
    private View view7f09041c;
    private View view7f0902e9;
    private View view7f090292;
    private View view7f090409;
    private View view7f0903a6;
    private View view7f0903b1;
    private View view7f0903b6;
    private View view7f090166;
    private View view7f0902cf;
    private View view7f09041f;

    /**
     * Every lookup is "required": the description string names the field and/or method, for the
     * error raised when the id is absent from `source` or the view has the wrong type.
     */
    public CenterFragment_ViewBinding(final CenterFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that is both a fragment field and a click target,
        // so one lookup serves both assignments.
        View view;
        target.mToolRecyclerView = Utils.findRequiredViewAsType(source, R.id.tool_recyclerview, "field 'mToolRecyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
        target.tvHeadlines = Utils.findRequiredViewAsType(source, R.id.tv_headlines, "field 'tvHeadlines'", TextView.class);
        target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recyclerview, "field 'mNewsRecyclerView'", RecyclerView.class);
        target.tvPoster = Utils.findRequiredViewAsType(source, R.id.tv_brand_poster, "field 'tvPoster'", TextView.class);
        target.mHeadlinesRecyclerView = Utils.findRequiredViewAsType(source, R.id.headlines_recyclerview, "field 'mHeadlinesRecyclerView'", RecyclerView.class);
        target.mPosterRecyclerView = Utils.findRequiredViewAsType(source, R.id.poster_recyclerview, "field 'mPosterRecyclerView'", RecyclerView.class);
        target.mDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recyclerview, "field 'mDynamicRecyclerView'", RecyclerView.class);
        target.vDynamicTitle = Utils.findRequiredView(source, R.id.view_dynamic_title, "field 'vDynamicTitle'");
        // The same view becomes the field `vDynamicMore` and a trigger for `onMoreDynamic`, which,
        // unlike most handlers here, receives the clicked view.
        view = Utils.findRequiredView(source, R.id.view_dynamic_more, "field 'vDynamicMore' and method 'onMoreDynamic'");
        target.vDynamicMore = view;
        view7f0903c9 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not open a screen twice; `doClick` runs only for accepted clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreDynamic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_poster, "field 'vPoster' and method 'onMorePosterClick'");
        target.vPoster = view;
        view7f0903fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorePosterClick();
            }
        });
        // The headlines and news sections both call `onMoreArticleClick()` with no argument, so
        // the handler cannot tell from the call which section was tapped.
        view = Utils.findRequiredView(source, R.id.view_company_headlines, "field 'vHeadLines' and method 'onMoreArticleClick'");
        target.vHeadLines = view;
        view7f0903bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreArticleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_news, "field 'vNews' and method 'onMoreArticleClick'");
        target.vNews = view;
        view7f0903f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreArticleClick();
            }
        });
        // Bound only as a field, with no listener, so it is not tracked in this class's private
        // view fields.
        target.vTaskEmpty = Utils.findRequiredView(source, R.id.view_empty_task, "field 'vTaskEmpty'");
        view = Utils.findRequiredView(source, R.id.view_task, "field 'vTask' and method 'onTaskClick'");
        target.vTask = view;
        view7f09041c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskClick();
            }
        });
        target.vTaskArrow = Utils.findRequiredView(source, R.id.view_task_arrow, "field 'vTaskArrow'");
        view = Utils.findRequiredView(source, R.id.tv_initiate_task, "field 'tvInitiateTask' and method 'onInitiateTaskClick'");
        // The view is looked up untyped first so the same instance can carry the listener;
        // `castView` then checks it is a TextView before storing it in the typed field.
        target.tvInitiateTask = Utils.castView(view, R.id.tv_initiate_task, "field 'tvInitiateTask'", TextView.class);
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitiateTaskClick();
            }
        });
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
        target.tvTaskUrgent = Utils.findRequiredViewAsType(source, R.id.tv_task_urgent, "field 'tvTaskUrgent'", TextView.class);
        target.tvCardShareCount = Utils.findRequiredViewAsType(source, R.id.tv_card_share_count, "field 'tvCardShareCount'", TextView.class);
        target.tvBrochureCount = Utils.findRequiredViewAsType(source, R.id.tv_brochure_count, "field 'tvBrochureCount'", TextView.class);
        target.tvCaseCount = Utils.findRequiredViewAsType(source, R.id.tv_case_count, "field 'tvCaseCount'", TextView.class);
        // Stored as a plain View with no cast, so the field's declared type only needs to accept
        // View.
        view = Utils.findRequiredView(source, R.id.tv_boss, "field 'tvBossRadar' and method 'onBossRadarClick'");
        target.tvBossRadar = view;
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBossRadarClick();
            }
        });
        // From here on, views are click targets only: no fragment field receives them, and this
        // class's fields are their only references for later cleanup.
        view7f090409 = Utils.findRequiredView(source, R.id.view_share_card, "method 'onShareCardClick'");
        view7f090409.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareCardClick();
            }
        });
        view7f0903a6 = Utils.findRequiredView(source, R.id.view_brochure, "method 'onBrochureClick'");
        view7f0903a6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBrochureClick();
            }
        });
        view7f0903b1 = Utils.findRequiredView(source, R.id.view_case_library, "method 'onCaseLibraryClick'");
        view7f0903b1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaseLibraryClick();
            }
        });
        view7f0903b6 = Utils.findRequiredView(source, R.id.view_collection, "method 'onCollectionClick'");
        view7f0903b6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectionClick();
            }
        });
        view7f090166 = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
        view7f090166.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        // A second trigger for `onMoreDynamic` besides `view_dynamic_more`; since both pass the
        // clicked view, the handler can distinguish them by id.
        view7f0902cf = Utils.findRequiredView(source, R.id.tv_dynamic_more, "method 'onMoreDynamic'");
        view7f0902cf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreDynamic(p0);
            }
        });
        view7f09041f = Utils.findRequiredView(source, R.id.view_task_more, "method 'onMoreTaskClick'");
        view7f09041f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreTaskClick();
            }
        });
    }

    /**
     * Must be called at most once; reading `target` into a local first lets the method clear the
     * field before nulling the fragment's members.
     */
    @Override
    public void unbind() {
        CenterFragment target = this.target;
        // A repeated call fails loudly instead of silently succeeding, so a double release shows
        // up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field assigned in the constructor, so the fragment no longer refers
        // to views of a destroyed layout.
        target.mToolRecyclerView = null;
        target.tvTitle = null;
        target.tvNews = null;
        target.tvHeadlines = null;
        target.mNewsRecyclerView = null;
        target.tvPoster = null;
        target.mHeadlinesRecyclerView = null;
        target.mPosterRecyclerView = null;
        target.mDynamicRecyclerView = null;
        target.vDynamicTitle = null;
        target.vDynamicMore = null;
        target.vPoster = null;
        target.vHeadLines = null;
        target.vNews = null;
        target.vTaskEmpty = null;
        target.vTask = null;
        target.vTaskArrow = null;
        target.tvInitiateTask = null;
        target.tvTaskTitle = null;
        target.tvTaskTime = null;
        target.tvTaskUrgent = null;
        target.tvCardShareCount = null;
        target.tvBrochureCount = null;
        target.tvCaseCount = null;
        target.tvBossRadar = null;

        // Each listener captured `target`, so removing them drops the view-to-fragment links as
        // well as the handlers.
        view7f0903c9.setOnClickListener(null);
        view7f0903c9 = null;
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f0903f0.setOnClickListener(null);
        view7f0903f0 = null;
        view7f09041c.setOnClickListener(null);
        view7f09041c = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f090409.setOnClickListener(null);
        view7f090409 = null;
        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
    }
}
