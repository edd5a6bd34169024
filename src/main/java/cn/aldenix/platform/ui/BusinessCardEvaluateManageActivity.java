/*
 * Runs a screen with two swipeable pages of reviews: every review, and only the displayed ones.
 * Both pages use the same list layout and share one presenter. The presenter reports back through
 * the view methods, where listIndex 1 means the all-reviews page and any other value means the
 * displayed page. Pull-to-refresh and load-more on each page call the presenter with that page's
 * index. The presenter's results then switch load-more on or off, end the spinners, and refresh
 * rows or the tab count.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.ui.adapter.EvaluateMangeAllAdapter;
import cn.aldenix.platform.ui.adapter.EvaluateMangeDisplayAdapter;
import cn.aldenix.platform.ui.adapter.EvaluateViewPagerAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateManageContract;
import cn.aldenix.platform.ui.presenter.BusinessCardEvaluateManagePresenter;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Links the ViewPager pages and the tabs in both directions. The tab text for page 1 tracks how
 * many reviews are displayed.
 */
public class BusinessCardEvaluateManageActivity extends BaseMvpActivity<BusinessCardEvaluateManagePresenter> implements
        BusinessCardEvaluateManageContract.View {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * Adapter for page 0, the all-reviews list, which uses listIndex 1.
     */
    private EvaluateMangeAllAdapter mAllAdapter;
    /**
     * Adapter for page 1, the displayed-reviews list, which uses listIndex 2.
     */
    private EvaluateMangeDisplayAdapter mDisplayAdapter;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private RxDialogLoading mLoading;

    private SmartRefreshLayout mRefreshLayout1;
    private SmartRefreshLayout mRefreshLayout2;

    /**
     * Only the all-reviews list is a SwipeRecyclerView, so only it gets the swipe-to-delete menu.
     */
    private SwipeRecyclerView mRecycleView1;
    private RecyclerView mRecycleView2;

    public static void start(Context context) {
        Intent it = new Intent(context, BusinessCardEvaluateManageActivity.class);
        context.startActivity(it);
    }

    @OnClick(R.id.iv_back)
    public void back(View v){
        finish();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must be created and attached first, because the adapters below take their
        // data from it and the listeners call it.
        mPresenter = new BusinessCardEvaluateManagePresenter();
        mPresenter.attachView(this);
        List<View> viewLists = new ArrayList<View>();
        View view1 = getLayoutInflater().inflate(R.layout.page_list_with_refresh,null);
        viewLists.add(view1);
        View view2 = getLayoutInflater().inflate(R.layout.page_list_with_refresh, null);
        viewLists.add(view2);

        mViewPager.setAdapter(new EvaluateViewPagerAdapter(viewLists));
        mViewPager.setOffscreenPageLimit(1);
        // Selects the matching tab when the user swipes between pages. The tab listener below does
        // the reverse by moving the pager when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addTab(mTabLayout.newTab().setText("全部评价"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已显示评价(0)"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mRefreshLayout1 = view1.findViewById(R.id.refresh_layout);
        mRefreshLayout2 = view2.findViewById(R.id.refresh_layout);
        // Content ignores touches while a refresh or load-more is running, so rows cannot be
        // toggled or deleted mid-load.
        mRefreshLayout1.setDisableContentWhenRefresh(true);
        mRefreshLayout1.setDisableContentWhenLoading(true);
        mRefreshLayout2.setDisableContentWhenRefresh(true);
        mRefreshLayout2.setDisableContentWhenLoading(true);

        mRefreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.loadEvaluateList(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshEvaluateList(1);
            }
        });
        mRefreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.loadEvaluateList(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshEvaluateList(2);
            }
        });

        mRecycleView1 = view1.findViewById(R.id.recycler_view);
        mRecycleView2 = view2.findViewById(R.id.recycler_view);
        // WrapContentLinearLayoutManager is used on both lists.
        mRecycleView1.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView2.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // 关闭条目变更动画
        if(mRecycleView1.getItemAnimator() != null){
            // Zero change duration makes the notifyItemChanged calls from display toggles redraw a
            // row at once, without a fade.
            mRecycleView1.getItemAnimator().setChangeDuration(0);
        }
        if(mRecycleView2.getItemAnimator() != null){
            mRecycleView2.getItemAnimator().setChangeDuration(0);
        }
        mAllAdapter = new EvaluateMangeAllAdapter(R.layout.item_evaluate_manage,
                mPresenter.getInitData());
        mDisplayAdapter = new EvaluateMangeDisplayAdapter(R.layout.item_evaluate_manage,
                mPresenter.getInitData1());

        // On the all-reviews list, a tap flips the item's display flag. For example, a displayed
        // item (true) sends false to the presenter.
        mAllAdapter.setOnDisplayClickListener((position, item) -> mPresenter.setEvaluateShow(position, 1, !item.isDisplay()));
        mDisplayAdapter.setOnOptionClickListener(new EvaluateMangeDisplayAdapter.OnOptionClickListener() {
            @Override
            public void onDisplayClick(int position, Evaluate item) {
                // On the displayed list, a tap always sends false, so the item is hidden and not
                // toggled.
                mPresenter.setEvaluateShow(position, 2, false);
            }
            @Override
            public void onTopClick(int position, Evaluate item) {
                mPresenter.setEvaluateTop(position);
            }
        });

        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {

            // Sets the menu width as 80dp converted to pixels for this screen's density.
            int width = ViewTools.dp2px(BusinessCardEvaluateManageActivity.this, 80);
            SwipeMenuItem addItem = new SwipeMenuItem(mContext).setText("删除")
                    .setTextSize(15)
                    .setWidth(width)
                    .setTextColorResource(R.color.gray_66)
                    .setBackgroundColor(Color.parseColor("#E9E9E9"))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // This is the only menu item, so its menu position is 0.
            rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。

        };
        mRecycleView1.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        mRecycleView1.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Menu position 0 is the delete item. The position argument is the adapter row, and it
            // is passed to the presenter unchanged.
            if (menuPosition == 0){
                mPresenter.delEvaluate(position);
            }
        });

        mRecycleView1.setAdapter(mAllAdapter);
        mRecycleView2.setAdapter(mDisplayAdapter);

        // Starting a refresh on both layouts fires their onRefresh listeners. This loads both
        // lists when the screen opens. The adapters must already be attached by this point.
        mRefreshLayout1.autoRefresh();
        mRefreshLayout2.autoRefresh();

    }

    @Override
    public void initList(int listIndex, List<Evaluate> data) {
        if (listIndex == 1){
            // Replaces the adapter's whole data list. Index 1 is the all-reviews list, and every
            // other value goes to the displayed list.
            mAllAdapter.setNewData(data);
        } else {
            mDisplayAdapter.setNewData(data);
        }
    }

    /**
     * 刷新列表数据
     */
    @Override
    public void notifyData(int listIndex) {
        if (listIndex == 1){
            // Passes no data; the adapter redraws from the list it already holds.
            mAllAdapter.notifyDataSetChanged();
        } else {
            mDisplayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noNextPage(int listIndex) {
        if (listIndex == 1){
            // Turns off pulling for more when the presenter reports that no further page exists.
            // hasNextPage turns it back on.
            mRefreshLayout1.setEnableLoadMore(false);
        } else {
            mRefreshLayout2.setEnableLoadMore(false);
        }
    }

    @Override
    public void hasNextPage(int listIndex) {
        if (listIndex == 1){
            mRefreshLayout1.setEnableLoadMore(true);
        } else {
            mRefreshLayout2.setEnableLoadMore(true);
        }
    }

    @Override
    public void hideListLoading(int listIndex) {
        if (listIndex == 1){
            // The same listener starts both refresh and load-more, so both are finished here. This
            // stops whichever spinner is running.
            mRefreshLayout1.finishRefresh();
            mRefreshLayout1.finishLoadMore();
        } else {
            mRefreshLayout2.finishRefresh();
            mRefreshLayout2.finishLoadMore();
        }
    }

    @Override
    public void showListLoading(int listIndex) {
        MLog.e("show list loading " + listIndex);
    }

    @Override
    public void topItemByPosition(int position) {
        // After the adapter's toTop call, scrolls to row 0 so the start of the list is visible.
        mDisplayAdapter.toTop(position);
        mRecycleView2.scrollToPosition(0);
    }

    @Override
    public void notifyItemByPosition(int position) {
        mAllAdapter.notifyItemChanged(position);
    }

    @Override
    public void notDisplayItemByPosition(int position) {
        // Animates removal of the hidden row. If any rows remain, it also rebinds row 0, which may
        // now hold a different item. For example, after removing row 0, the old row 1 becomes row
        // 0.
        mDisplayAdapter.notifyItemRemoved(position);
        if (mDisplayAdapter.getItemCount() > 0) {
            mDisplayAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void delItemByPosition(int position) {
        // Only animates the removal at this position. It sets no new data on the adapter.
        mAllAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyDisplaySize(int size) {
        // Tab 1 is the displayed page. For example, a size of 3 shows a count of 3 in the
        // brackets.
        mTabLayout.getTabAt(1).setText("已显示评价("+size+")");
    }

    @Override
    public void showLoading() {
        if (mLoading == null){
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog that showLoading created.
        mLoading.dismiss();
    }

    @Override
    public void onError(int requestCode, String msg) {
        // Errors appear as a toast with the message text; the request code is not used.
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_evaluate_manage;
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
