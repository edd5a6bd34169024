/*
 * Shows two swipeable pages of forms, each in its own pull-to-refresh list. On page 0, tapping an
 * item opens a preview, and its child buttons share the form or start a task. On page 1, tapping
 * an item opens FormDetailActivity. initView builds both pages from one layout, hands each adapter
 * a list taken from FormListPresenter, and ties each refresh layout's refresh and load-more
 * gestures to the presenter with the page index 0 or 1. The view callbacks branch on that same
 * index: notifyList redraws an adapter, hideListLoading stops its spinners, and hasNextPage and
 * noNextPage switch load-more on or off.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.ui.adapter.FormActivityListAdapter;
import cn.aldenix.platform.ui.adapter.FormReceivedListAdapter;
import cn.aldenix.platform.ui.adapter.ViewPagerAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FormListContract;
import cn.aldenix.platform.ui.presenter.FormListPresenter;
import cn.aldenix.platform.utils.BusinessShareUtil;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FormListActivity extends BaseMvpActivity<FormListPresenter> implements FormListContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;

    private SmartRefreshLayout mRefreshLayout1;
    private SmartRefreshLayout mRefreshLayout2;

    private FormActivityListAdapter mActivityAdapter;
    private FormReceivedListAdapter mReceivedAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FormListActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_title1, R.id.tv_title2})
    public void onTitleClick(View view) {
        // A click that AntiShake.check reports for this id is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Any id other than tv_title1 selects page 1. The titles are set here as well as in
        // onPageSelected because setCurrentItem on the page already shown fires no page event.
        if (view.getId() == R.id.tv_title1) {
            tvTitle1.setSelected(true);
            tvTitle2.setSelected(false);
            mViewPager.setCurrentItem(0);
        } else {
            tvTitle1.setSelected(false);
            tvTitle2.setSelected(true);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must exist before the adapters are built, because they take their lists
        // from it.
        mPresenter = new FormListPresenter();
        mPresenter.attachView(this);
        tvTitle1.setSelected(true);
        List<View> views = new ArrayList<>();
        // Both pages inflate the same layout, so their refresh layouts and lists are looked up
        // inside each page view below, not through the activity.
        View view1 = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        views.add(view1);
        View view2 = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        views.add(view2);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the titles in step: page 0 selects the first title, and any other
                // page selects the second.
                tvTitle1.setSelected(position == 0);
                tvTitle2.setSelected(position != 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRefreshLayout1 = view1.findViewById(R.id.refresh_layout);
        mRefreshLayout2 = view2.findViewById(R.id.refresh_layout);

        mRecyclerView1 = view1.findViewById(R.id.recycler_view);
        mRecyclerView2 = view2.findViewById(R.id.recycler_view);

        // Both lists share one decoration instance. With a 10dp offset, the first item gets space
        // above and below and every later item only below, so items sit 10dp apart with 10dp at
        // the top. An unknown adapter position (NO_POSITION) falls into the bottom-only case.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int itemOffset = ViewTools.dp2px(mContext, 10);
                if (position == 0) {
                    outRect.top = itemOffset;
                    outRect.bottom = itemOffset;
                } else {
                    outRect.top = 0;
                    outRect.bottom = itemOffset;
                }
            }
        };
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.addItemDecoration(itemDecoration);
        mRecyclerView2.addItemDecoration(itemDecoration);

        // Each list gets its own empty view, since one view can have only one parent.
        View emptyView1 = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        View emptyView2 = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        TextView tvTip1 = emptyView1.findViewById(R.id.tv_tip);
        TextView tvTip2 = emptyView2.findViewById(R.id.tv_tip);
        tvTip1.setText(R.string.activity_form_empty_tip);
        tvTip2.setText(R.string.i_received_form_empty_tip);

        // The adapters receive the presenter's list objects; notifyList later only tells them to
        // redraw and passes no data.
        mActivityAdapter = new FormActivityListAdapter(mPresenter.getActivityFormList());
        mActivityAdapter.setEmptyView(emptyView1);
        mReceivedAdapter = new FormReceivedListAdapter(mPresenter.getReceivedFormList());
        mReceivedAdapter.setEmptyView(emptyView2);

        mRecyclerView1.setAdapter(mActivityAdapter);
        mRecyclerView2.setAdapter(mReceivedAdapter);

        mActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            FormItem item = mActivityAdapter.getItem(position);
            if (item == null) {
                return;
            }
            FormPreviewActivity.start(mContext, item.getForm_id(), item.getForm_name());
        });
        // The whole item is passed so that FormDetailActivity can draw its counts before its own
        // request returns.
        mReceivedAdapter.setOnItemClickListener((adapter, view, position) -> {
            FormItem item = mReceivedAdapter.getItem(position);
            FormDetailActivity.start(mContext, item);
        });

        // When the clicked child is tv_share the form is shared; any other registered child calls
        // ToolKitOpenUtil.openInitiateTask with the form id.
        mActivityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FormItem item = (FormItem) mActivityAdapter.getData().get(position);
            if (view.getId() == R.id.tv_share) {
                BusinessShareUtil.formShare(mContext,
                        String.valueOf(item.getForm_id()),
                        item.getForm_name(),
                        item.getForm_img());
            } else {
                ToolKitOpenUtil.openInitiateTask(mContext, "6", String.valueOf(item.getForm_id()));
            }
        });

        // The 0 passed here matches the page argument the callbacks below branch on, where 0 means
        // this first list and any other value the second.
        mRefreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.loadList(0);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshList(0);
            }
        });
        mRefreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.loadList(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshList(1);
            }
        });

        // The first list refreshes at once and the second one second later, so both pages load on
        // entry with their requests staggered.
        mRefreshLayout1.autoRefresh();
        mRefreshLayout2.postDelayed(() -> mRefreshLayout2.autoRefresh(), 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results that return to this activity are passed on to ShareUtil.
        ShareUtil.getInstance().onActivityResult(FormListActivity.this, requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public void hasNextPage(int page) {
        // Page 0 targets the first refresh layout and every other value the second; the three
        // methods below follow the same rule.
        if (page == 0) {
            mRefreshLayout1.setEnableLoadMore(true);
        } else {
            mRefreshLayout2.setEnableLoadMore(true);
        }
    }

    @Override
    public void noNextPage(int page) {
        if (page == 0) {
            mRefreshLayout1.setEnableLoadMore(false);
        } else {
            mRefreshLayout2.setEnableLoadMore(false);
        }
    }

    @Override
    public void hideListLoading(int page) {
        // Both animations are finished because either a refresh or a load-more may have started
        // the request.
        if (page == 0) {
            mRefreshLayout1.finishLoadMore();
            mRefreshLayout1.finishRefresh();
        } else {
            mRefreshLayout2.finishLoadMore();
            mRefreshLayout2.finishRefresh();
        }
    }

    @Override
    public void notifyList(int page) {
        if (page == 0) {
            mActivityAdapter.notifyDataSetChanged();
        } else {
            mReceivedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
