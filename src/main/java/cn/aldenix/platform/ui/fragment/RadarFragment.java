/*
 * Drives a three-tab screen inside a ViewPager: an interaction feed topped by statistic cards, a
 * clue list and a customer list, each with its own pull-to-refresh layout and adapter. User
 * gestures such as refresh, load more, sort and filter are handed to RadarPresenter, which answers
 * through the RadarContract.View callbacks further down; those callbacks notify adapters, toggle
 * load-more and empty views, or open dialogs. initView must run first, because it attaches the
 * presenter and builds every tab; the public refresh methods return early while the presenter is
 * still null. Callbacks tell the lists apart by an int: 1 for the feed, 2 for clues, and any other
 * value for customers.
 */
package cn.aldenix.platform.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.RadarStatisticsInfo;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.BusinessCardShareActivity;
import cn.aldenix.platform.ui.ClueDetailActivity;
import cn.aldenix.platform.ui.CustomerAddActivity;
import cn.aldenix.platform.ui.CustomerAddFollowActivity;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;
import cn.aldenix.platform.ui.CustomerSearchActivity;
import cn.aldenix.platform.ui.CustomerTagManagerActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarSettingActivity;
import cn.aldenix.platform.ui.adapter.ClueListAdapter;
import cn.aldenix.platform.ui.adapter.CustomerListAdapter;
import cn.aldenix.platform.ui.adapter.RadarListAdapter;
import cn.aldenix.platform.ui.adapter.RadarViewPagerAdapter;
import cn.aldenix.platform.ui.adapter.ViewPagerAdapter;
import cn.aldenix.platform.ui.base.BaseMvpFragment;
import cn.aldenix.platform.ui.contract.RadarContract;
import cn.aldenix.platform.ui.presenter.RadarPresenter;
import cn.aldenix.platform.utils.RadarItemClickUtil;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.AutoViewPager;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.CustomerFilterDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/***
 * 雷达
 */

public class RadarFragment extends BaseMvpFragment<RadarPresenter> implements RadarContract.View {

    /**
     * Bound by ButterKnife in initView; the pager holds the three tab pages built there, and the
     * tab strip follows it.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * 雷达
     */
    private RadarListAdapter mRadarAdapter;
    /**
     * Feed tab widgets are looked up in initRadarView from the inflated page rather than bound by
     * ButterKnife, so they stay null until initView has run.
     */
    private SmartRefreshLayout mRadarRefreshLayout;
    /**
     * setUnReadCount shows this banner; a tap on it or a noUnreadMessage call hides it.
     */
    private TextView tvUnreadMessage;
    private RecyclerView mRadarRecyclerView;

    /**
     * 线索
     */
    private ClueListAdapter mClueAdapter;
    /**
     * Clue tab widgets, all assigned in initClueView from the clue page.
     */
    private SmartRefreshLayout mClueRefreshLayout;
    private RecyclerView mClueRecyclerView;
    private TextView tvCluePageCount;
    /**
     * Clue filter dialog, separate from mCustomerFilterDialog; its submit listener writes the
     * clue-side presenter filters rather than the customer-side ones.
     */
    private CustomerFilterDialog mFilterDialog;
    /**
     * Anchor view below which the clue sort popup drops down.
     */
    private View vOption;
    private View vClueEmpty;                //空状态提示
    private TextView tvFilter;              //筛选
    private ImageView imgFilter;
    private TextView tvSortType;            //排序方式
    private ImageView imgSortArrow;

    /**
     * 我的客户
     */
    private CustomerListAdapter mCustomerAdapter;
    /**
     * Customer tab widgets, all assigned in initCustomerView from the customer page.
     */
    private SmartRefreshLayout mCustomerRefreshLayout;
    private RecyclerView mCustomerRecyclerView;
    private TextView tvCustomerCountText;
    private View vCustomerOption;                   //筛选工具栏
    private TextView tvCustomerSortType;            //排序方式
    private ImageView imgCustomerSortArrow;
    private TextView tvCustomerFilter;              //筛选
    private ImageView imgCustomerFilter;
    private View vCustomerEmpty;                    //空状态提示

    /**
     * 雷达Header
     */
    private TextView tvNewCustomer;
    /**
     * Statistic card labels, found in initRadarCards and written by onRadarStatisticsInfoSuccess;
     * each Add label holds the change figure beside its total.
     */
    private ImageView imgNewCustomerQoq;
    private TextView tvNewCustomerQoq;
    private TextView tvCustomerCount;
    private TextView tvCustomerCountAdd;
    private TextView tvClueCount;
    private TextView tvClueCountAdd;
    private TextView tvViewsCount;
    private TextView tvViewsCountAdd;
    private TextView tvForwardedCount;
    private TextView tvForwardedCountAdd;
    private TextView tvPraisedCount;
    private TextView tvPraisedCountAdd;
    private TextView tvSavedCount;
    private TextView tvSavedCountAdd;
    /**
     * Single label that combines the deal-count and amount entries of the second statistics list.
     */
    private TextView tvMallInfo;

    /**
     * 设置
     */
    @OnClick(R.id.img_radar_setting)
    public void notifySetting() {
        // The tap is dropped whenever AntiShake.check() returns true; the sort and filter buttons
        // use the same guard, keyed by view id.
        if (AntiShake.check()) return;
        RadarSettingActivity.start(mContext);
    }

    /**
     * Created by initCustomerFilterPopup; its submit listener writes the customer-side filters
     * into the presenter.
     */
    private CustomerFilterDialog mCustomerFilterDialog;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private RxDialogLoading mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radar;
    }

    /**
     * 我的客户所选排序方式
     */
    private int mCustomerSortType = 0;
    /**
     * 线索所选排序方式
     */
    private int mSortType = 0;
    /**
     * 客户排序方式选择弹窗
     */
    private PopupWindow mCustomerSortPopupWindow;
    /**
     * 线索排序方式选择弹窗
     */
    private PopupWindow mSortPopupWindow;

    @Override
    protected void initView(View mView) {
        ButterKnife.bind(this, mView);
        // The presenter must exist before the tabs are built, because each init method asks it for
        // the initial list handed to its adapter and wires listeners that call it.
        mPresenter = new RadarPresenter();
        mPresenter.attachView(this);

        //构建TabLayout
        List<View> tabList = new ArrayList<>();
        // Pages are inflated with a null parent and handed to the pager adapter. Their order fixes
        // the page indices, 0 feed, 1 clues, 2 customers, which refreshRadar and refreshClue use
        // when switching tabs.
        View radarView = getLayoutInflater().inflate(R.layout.view_radar_body, null);
        tabList.add(radarView);
        View clueView = getLayoutInflater().inflate(R.layout.view_radar_customer_clue, null);
        tabList.add(clueView);
        View customerView = getLayoutInflater().inflate(R.layout.view_radar_customer, null);
        tabList.add(customerView);
        RadarViewPagerAdapter pagerAdapter = new RadarViewPagerAdapter(tabList);
        mViewPager.setAdapter(pagerAdapter);
        //将TabLayout与ViewPager联系起来
        mTabLayout.setupWithViewPager(mViewPager);

        /*
         * 雷达内容
         */
        initRadarView(radarView);

        // Each init method ends with autoRefresh, so all three lists start loading as soon as the
        // view is built, not only the visible tab.
        initClueView(clueView);
        initCustomerView(customerView);
    }


    /**
     * 初始化我的客户
     *
     * @param mView
     */
    private void initCustomerView(View mView) {
        // Ids are looked up inside this tab page only; the clue page uses the same ids, so a
        // lookup from the fragment root could pick up the other tab's view.
        vCustomerOption = mView.findViewById(R.id.view_option);
        mCustomerRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mCustomerRecyclerView = mView.findViewById(R.id.recycler_view);
        tvCustomerCountText = mView.findViewById(R.id.tv_customer_count);

        //排序和筛选
        tvCustomerSortType = mView.findViewById(R.id.tv_sort_type);
        imgCustomerSortArrow = mView.findViewById(R.id.img_sort_arrow);
        tvCustomerFilter = mView.findViewById(R.id.tv_filter);
        imgCustomerFilter = mView.findViewById(R.id.img_filter);

        vCustomerEmpty = mView.findViewById(R.id.view_empty);

        mCustomerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        //设置适配器
        mCustomerAdapter = new CustomerListAdapter(R.layout.item_customer_info, mPresenter.getInitCustomerList());
        mCustomerRecyclerView.setAdapter(mCustomerAdapter);
        // Clicks on a position with no record are ignored.
        mCustomerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CustomerRecord customerRecord = mCustomerAdapter.getItem(position);
            if (customerRecord == null) return;
            //用户信息
            Customer customerClue = customerRecord.getCustomer();
            // Name and phone prefer the employee's remark over the customer's profile: a non-empty
            // remark name or phone is used as is, while a null remark, or one with an empty field,
            // falls back to the profile value.
            String name = customerRecord.getEmployeeCustomerRemark() != null &&
                    !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getName()) ?
                    customerRecord
                            .getEmployeeCustomerRemark().getName() :
                    customerClue.getNickName();
            String phone = customerRecord.getEmployeeCustomerRemark() != null &&
                    !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getPhone()) ?
                    customerRecord
                            .getEmployeeCustomerRemark().getPhone() :
                    customerClue.getPhone();

            // Every branch returns, so one action at most runs per click; ids not listed reach the
            // default and do nothing.
            switch (view.getId()) {
                case R.id.view_info:
                    CustomerDetailActivity.start(mContext, customerRecord.getId());
                    return;
                case R.id.tv_add_tag:
                    CustomerTagManagerActivity.start(mContext, customerRecord.getId(), name, customerClue.getAvatar());
                    return;
                case R.id.btn_add_follow:
                    //DKY 定制跟进
                    if (DKYServiceUtil.getInstance().dkyAddCustomerFollow(mContext, customerRecord.getSyhdCustomerId()))
                        return;
                    // Reached only when the DKY hook returns false; a true result means that hook
                    // took over the follow-up and this screen is skipped.
                    CustomerAddFollowActivity.start(mContext, customerRecord.getId(), customerClue.getAvatar(), name);
                    return;
                case R.id.view_send_msg:
                    // Both contact actions require a phone; with an empty one the tap is ignored.
                    if (TextUtils.isEmpty(phone)) return;
                    showSendMsgDialog(customerRecord);
                    return;
                case R.id.tv_call:
                    if (TextUtils.isEmpty(phone)) return;
                    ViewTools.callPhone(mContext, phone);
                    return;
                default:
                    return;
            }
        });

        // Pull-down reloads the customer list and load-more asks for the next page; the layout's
        // spinners stop only when hideCustomerListLoading is called.
        mCustomerRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadCustomerList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshCustomerList(true);
            }
        });

        //排序方式
        tvCustomerSortType.setOnClickListener(view -> {
            if (AntiShake.check(view.getId())) {
                return;
            }
            // Sorting is refused while the list is refreshing or loading more, so a new sort
            // cannot start a reload during one still running.
            if (mCustomerRefreshLayout.getState() != RefreshState.None) return;
            // The popup is created later in this method by initCustomerSortPopup; this listener
            // only touches it on click, after setup has finished. A second tap on the label closes
            // an open popup.
            if (mCustomerSortPopupWindow.isShowing()) {
                mCustomerSortPopupWindow.dismiss();
            } else {
                // Label and arrow stay selected while the popup is open; the popup's dismiss
                // listener clears both.
                tvCustomerSortType.setSelected(true);
                imgCustomerSortArrow.setSelected(true);
                mCustomerSortPopupWindow.showAsDropDown(vCustomerOption);
            }
        });

        //筛选
        mView.findViewById(R.id.view_screen).setOnClickListener(view -> {
            if (AntiShake.check(view.getId())) {
                return;
            }
            // An open sort popup is closed first so the sort and filter pickers are never on
            // screen together.
            if (mCustomerSortPopupWindow.isShowing()) {
                mCustomerSortPopupWindow.dismiss();
            }
            mCustomerFilterDialog.show();
        });

        //搜索
        mView.findViewById(R.id.view_search).setOnClickListener(v -> CustomerSearchActivity.start(mContext));
        //添加客户
        mView.findViewById(R.id.iv_add).setOnClickListener(v -> CustomerAddActivity.start(mContext));
        //初始化客户排序方式弹窗
        initCustomerSortPopup();
        //初始筛选弹窗
        initCustomerFilterPopup();

        //排序方式
        mPresenter.setCustomerSortType(mSortType);
        mCustomerAdapter.setSortType(mSortType);
        // First load of the customer list; the listener set above turns it into
        // refreshCustomerList(true).
        mCustomerRefreshLayout.autoRefresh();
    }

    /**
     * 初始化客户排序方式弹窗
     */
    private void initCustomerSortPopup() {
        View sortView = getLayoutInflater().inflate(R.layout.popup_customer_sort, null);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT: full
        // width, content height.
        mCustomerSortPopupWindow = new PopupWindow(sortView, -1, -2);
        mCustomerSortPopupWindow.setOnDismissListener(() -> {
            tvCustomerSortType.setSelected(false);
            imgCustomerSortArrow.setSelected(false);
        });

        // One listener serves all three rows. It first clears the tick of the row matching the
        // current mCustomerSortType, then ticks the clicked row and stores its index, so exactly
        // one row stays ticked. Example: with sort 0 active, tapping row 3 hides tick1, shows
        // tick3 and sets the sort to 2.
        View.OnClickListener sortTypeListener = v -> {
            //复原上一次选择项的状态
            switch (mCustomerSortType) {
                case 0:
                    sortView.findViewById(R.id.tv_sort_type1).setSelected(false);
                    sortView.findViewById(R.id.img_tick1).setVisibility(View.GONE);
                    break;
                case 1:
                    sortView.findViewById(R.id.tv_sort_type2).setSelected(false);
                    sortView.findViewById(R.id.img_tick2).setVisibility(View.GONE);
                    break;
                case 2:
                    sortView.findViewById(R.id.tv_sort_type3).setSelected(false);
                    sortView.findViewById(R.id.img_tick3).setVisibility(View.GONE);
                    break;
            }

            switch (v.getId()) {
                case R.id.view_sort_type1:
                    //最近到访时间
                    mCustomerSortType = 0;
                    sortView.findViewById(R.id.tv_sort_type1).setSelected(true);
                    sortView.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
                    tvCustomerSortType.setText(R.string.last_visit_time);
                    break;
                case R.id.view_sort_type2:
                    //最近跟进时间
                    mCustomerSortType = 1;
                    sortView.findViewById(R.id.tv_sort_type2).setSelected(true);
                    sortView.findViewById(R.id.img_tick2).setVisibility(View.VISIBLE);
                    tvCustomerSortType.setText(R.string.last_follow_time);
                    break;
                case R.id.view_sort_type3:
                    //进入系统时间
                    mCustomerSortType = 2;
                    sortView.findViewById(R.id.tv_sort_type3).setSelected(true);
                    sortView.findViewById(R.id.img_tick3).setVisibility(View.VISIBLE);
                    tvCustomerSortType.setText(R.string.create_time);
                    break;
            }
            // Every pick, even of the row already ticked, dismisses the popup, passes the sort to
            // both presenter and adapter and reloads the list.
            mCustomerSortPopupWindow.dismiss();
            mPresenter.setCustomerSortType(mCustomerSortType);
            mCustomerAdapter.setSortType(mCustomerSortType);
            mCustomerRefreshLayout.autoRefresh();
        };

        sortView.findViewById(R.id.view_sort_type1).setOnClickListener(sortTypeListener);
        sortView.findViewById(R.id.view_sort_type2).setOnClickListener(sortTypeListener);
        sortView.findViewById(R.id.view_sort_type3).setOnClickListener(sortTypeListener);
        // Cancel only dismisses; the dismiss listener resets label and arrow, and the sort is left
        // unchanged.
        sortView.findViewById(R.id.view_cancel).setOnClickListener(v -> mCustomerSortPopupWindow.dismiss());

        //预选中最近到访时间
        sortView.findViewById(R.id.tv_sort_type1).setSelected(true);
        // Matches the starting mCustomerSortType of 0, so the first pick clears the right tick.
        sortView.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
    }

    /**
     * 初始筛选弹窗
     */
    private void initCustomerFilterPopup() {
        mCustomerFilterDialog = new CustomerFilterDialog(mContext);
        // Submitting stores both filters in the presenter and reloads. The filter label counts as
        // active when a source id is set or hasPhone is not null, so a false hasPhone is still an
        // active filter; only null with an empty source id clears it.
        mCustomerFilterDialog.setOnSubmitListener((hasPhone, sourcedId) -> {
            mPresenter.setCustomerHasPhone(hasPhone);
            mPresenter.setCustomerSourceId(sourcedId);
            //更改筛选选中状态
            boolean selected = !TextUtils.isEmpty(sourcedId) || hasPhone != null;
            tvCustomerFilter.setSelected(selected);
            imgCustomerFilter.setSelected(selected);
            mCustomerRefreshLayout.autoRefresh();
        });
    }

    /**
     * 统计客户数量
     *
     * @param count
     */
    @Override
    public void initCustomerSize(int count) {
        // tvCustomerCountText is the customer tab's count line, assigned in initCustomerView.
        // Counts that arrive before then are dropped.
        if (tvCustomerCountText == null) return;
        // Example: a count of 12 gives 共12位客户.
        String countText = "共" + count + "位客户";
        tvCustomerCountText.setText(countText);
    }

    /**
     * 刷新客户列表
     */
    @Override
    public void refreshCustomerList() {
        // Null until initCustomerView has run; an earlier call is ignored.
        if (mCustomerAdapter != null) {
            mCustomerAdapter.notifyDataSetChanged();
        }
    }

    public void setUnReadCount(int unReadCount) {
        // Precondition: the feed tab must be built, since tvUnreadMessage is assigned in
        // initRadarView.
        tvUnreadMessage.setText(getString(R.string.n_unread_message, unReadCount));
        tvUnreadMessage.setVisibility(View.VISIBLE);
    }

    public void refreshRadar() {
        // mPresenter is set at the start of initView, so a null presenter means the tabs are not
        // built yet and the call is dropped.
        if (mPresenter == null) {
            return;
        }
        // Switches to page 0, the feed tab, before refreshing so the result is in view.
        mViewPager.setCurrentItem(0);
        mRadarRefreshLayout.autoRefresh();
    }

    public void refreshCustomer() {
        if (mPresenter == null) {
            return;
        }
        // Unlike refreshRadar and refreshClue, the current tab is left as it is.
        mCustomerRefreshLayout.autoRefresh();
    }


    public void refreshClue() {
        if (mPresenter == null) {
            return;
        }
        // Page 1 is the clue tab.
        mViewPager.setCurrentItem(1);
        mClueRefreshLayout.autoRefresh();
    }

    public void refreshRadar(CustomerRecord customerRecord) {
        if (mPresenter == null) {
            return;
        }
        // Updates one feed record through the presenter instead of reloading the list;
        // refreshRadarItem(position) redraws a single row.
        mPresenter.refreshRadarItem(customerRecord);
    }

    /**
     * 雷达内容
     *
     * @param mView
     */
    private void initRadarView(View mView) {
        mRadarRecyclerView = mView.findViewById(R.id.recycler_view);
        mRadarRefreshLayout = mView.findViewById(R.id.refresh_layout);
        tvUnreadMessage = mView.findViewById(R.id.tv_unread_message);

        mRadarRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // Change animation is turned off so rows updated in place through notifyItemChanged redraw
        // without a cross-fade.
        if (mRadarRecyclerView.getItemAnimator() != null)
            mRadarRecyclerView.getItemAnimator().setChangeDuration(0);
        //设置适配器
        mRadarAdapter = new RadarListAdapter(mPresenter.getInitRadarList(), mPresenter);
        // The feed adapter also receives the presenter itself, unlike the clue and customer
        // adapters.
        mRadarRecyclerView.setAdapter(mRadarAdapter);
        // Pulls every row after the first up by 7 dp so consecutive cards overlap; where dp2px
        // gives 2 px per dp the top offset is -14 px. The first row keeps zero offsets so it is
        // not shifted upward.
        mRadarRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int offset = -ViewTools.dp2px(mContext, 7);
                if (position == 0) {
                    //第一项去除顶部偏移量
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.top = offset;
                    outRect.bottom = 0;
                }
            }
        });
        // Tapping the banner hides it, jumps to the top and reloads, and that reload also fetches
        // the statistics.
        tvUnreadMessage.setOnClickListener(v -> {
            tvUnreadMessage.setVisibility(View.GONE);
            mRadarRecyclerView.scrollToPosition(0);
            mRadarRefreshLayout.autoRefresh();
        });
        // Inflated with a null parent and set as the feed adapter's empty view; the feed has no
        // separate empty view to toggle.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_radar_feeds);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.empty_radar);
        mRadarAdapter.setEmptyView(emptyView);
        // A new RadarItemClickUtil is built for each click; it receives the click and calls back
        // here through the two methods below.
        mRadarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RadarItem notifyModel = mRadarAdapter.getItem(position);
            if (notifyModel == null) return;
            RadarItemClickUtil radarItemUtil = new RadarItemClickUtil(getActivity(), new RadarItemClickUtil.RadarClickListener() {
                @Override
                public void shieldCustomer(Integer syhdCustomerId) {
                    // Shielding needs confirmation; only the positive button reaches the
                    // presenter, and onShieldSuccess reloads the feed.
                    new MaterialDialog.Builder(mContext)
                            .content("确认屏蔽该用户的互动提醒")
                            .negativeText("取消")
                            .positiveText("屏蔽")
                            .onPositive((dialog, which) -> mPresenter.shieldCustomer(syhdCustomerId))
                            .show();
                }

                @Override
                public void transferCustomer(String customerAvator, String customerName, Integer customerId) {
                    // A transfer from the feed goes straight to the presenter, with no phone check
                    // or confirmation, unlike transferCustomer for clues.
                    mPresenter.transferCustomer(customerAvator, customerName, customerId);
                }
            });
            radarItemUtil.radarClickEvent(adapter, view, notifyModel, position);
        });
        mRadarRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadRadarList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshRadarList(true);
                // The statistics cards are fetched again on refresh. Load more does not fetch
                // them.
                mPresenter.getRadarStatisticsInfo();
            }
        });

        // Cards must exist before the autoRefresh below, since that refresh fetches statistics
        // whose callback writes into the card labels.
        initRadarCards(mView);

        // The refresh started here also fetches the statistics.
        mRadarRefreshLayout.autoRefresh();
    }

    /**
     * 初始化雷达列表顶部的数据卡片
     */
    private void initRadarCards(View mView) {
        // Two-page pager shown above the feed; the two dot views mark which page is visible.
        AutoViewPager viewPager = mView.findViewById(R.id.top_view_pager);
        View vDot1 = mView.findViewById(R.id.view_dot1);
        View vDot2 = mView.findViewById(R.id.view_dot2);

        List<View> viewList = new ArrayList<>();

        // First card: new customers with their period change, plus customer, clue and view totals
        // with increments, all filled from the first statistics list.
        View customerDataView = getLayoutInflater().inflate(R.layout.view_radar_customer_data, null);
        tvNewCustomer = customerDataView.findViewById(R.id.tv_new_customer);
        tvNewCustomerQoq = customerDataView.findViewById(R.id.tv_new_customer_qoq);
        imgNewCustomerQoq = customerDataView.findViewById(R.id.img_new_customer_qoq);
        tvCustomerCount = customerDataView.findViewById(R.id.tv_customer_count);
        tvCustomerCountAdd = customerDataView.findViewById(R.id.tv_customer_count_add);
        tvClueCount = customerDataView.findViewById(R.id.tv_clue_count);
        tvClueCountAdd = customerDataView.findViewById(R.id.tv_clue_count_add);
        tvViewsCount = customerDataView.findViewById(R.id.tv_views_count);
        tvViewsCountAdd = customerDataView.findViewById(R.id.tv_views_count_add);


        // Second card: forwarded, praised and saved totals plus the combined mall line, all filled
        // from the second statistics list.
        View cardDataView = getLayoutInflater().inflate(R.layout.view_radar_card_data, null);
        tvForwardedCount = cardDataView.findViewById(R.id.tv_forwarded_count);
        tvForwardedCountAdd = cardDataView.findViewById(R.id.tv_forwarded_count_add);
        tvPraisedCount = cardDataView.findViewById(R.id.tv_praised_count);
        tvPraisedCountAdd = cardDataView.findViewById(R.id.tv_praised_count_add);
        tvSavedCount = cardDataView.findViewById(R.id.tv_saved_count);
        tvSavedCountAdd = cardDataView.findViewById(R.id.tv_saved_count_add);
        tvMallInfo = cardDataView.findViewById(R.id.tv_mall_info);

        viewList.add(customerDataView);
        viewList.add(cardDataView);
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        // Only onPageSelected acts: it selects dot 1 on page 0 and dot 2 on page 1.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                vDot1.setSelected(i == 0);
                vDot2.setSelected(i == 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setAutoScroll(3000);
        // Dot 1 is selected by hand because ViewPager does not call onPageSelected for the
        // starting page.
        vDot1.setSelected(true);

        // Each card link opens a fixed web page in the in-app web view.
        customerDataView.findViewById(R.id.tv_ai_form).setOnClickListener(view -> MWebViewActivity.start(mContext, "https://static.cardplatform.example/bossRadar/aiform"));
        cardDataView.findViewById(R.id.tv_card_daily).setOnClickListener(view -> MWebViewActivity.start(mContext, "https://static.cardplatform.example/bossRadar/daily"));
    }

    /**
     * 初始化线索内容
     *
     * @param mView
     */
    private void initClueView(View mView) {
        mClueRecyclerView = mView.findViewById(R.id.recycler_view);
        mClueRefreshLayout = mView.findViewById(R.id.refresh_layout);
        tvFilter = mView.findViewById(R.id.tv_filter);
        imgFilter = mView.findViewById(R.id.img_filter);
        tvSortType = mView.findViewById(R.id.tv_sort_type);
        imgSortArrow = mView.findViewById(R.id.img_sort_arrow);
        // The clue page's count label uses the tv_customer_count id; it is stored as
        // tvCluePageCount and written by initClueSize.
        tvCluePageCount = mView.findViewById(R.id.tv_customer_count);
        vClueEmpty = mView.findViewById(R.id.view_empty);
        vOption = mView.findViewById(R.id.view_option);

        mClueRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        //设置适配器
        mClueAdapter = new ClueListAdapter(R.layout.item_clue_info, mPresenter.getInitClueList());
        mClueRecyclerView.setAdapter(mClueAdapter);
        // Same null guard as the customer list; each case returns, and ids not listed do nothing.
        mClueAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CustomerRecord clueModel = mClueAdapter.getItem(position);
            if (clueModel == null) return;
            Customer customer = clueModel.getCustomer();
            switch (view.getId()) {
                case R.id.btn_add_customer:
                    //线索置为意向客户(入系统)
                    transferCustomer(clueModel);
                    return;
                case R.id.view_send_msg:
                    // With no remark or no remark wechat id the IM chat opens directly; otherwise
                    // the full menu opens, which adds the copy-name and SMS options.
                    if (clueModel.getEmployeeCustomerRemark() == null || TextUtils.isEmpty(clueModel.getEmployeeCustomerRemark().getWechat())) {
                        IMClient.getInstance().openIMChatActivity(mContext, clueModel);
                    } else {
                        showSendMsgDialog(clueModel);
                    }
                    return;
                case R.id.view_phone:
                    String phone;
                    // The remark phone is preferred; with no remark or an empty remark phone the
                    // profile phone is used, and an empty result ends the tap.
                    if (clueModel.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(clueModel.getEmployeeCustomerRemark().getPhone())) {
                        phone = clueModel.getEmployeeCustomerRemark().getPhone();
                    } else {
                        phone = customer.getPhone();
                    }
                    if (TextUtils.isEmpty(phone)) return;
                    ViewTools.callPhone(mContext, phone);
                    return;
                case R.id.view_info:
                    ClueDetailActivity.start(mContext, clueModel.getId());
                    return;
                case R.id.tv_deliver:
                    BusinessCardShareActivity.start(mContext);
                    return;
            }
        });

        // Same refresh and load-more split as the customer list; hideClueListLoading stops both
        // spinners.
        mClueRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadClueList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshClueList(true);
            }
        });

        //排序方式
        tvSortType.setOnClickListener(view -> {
            if (AntiShake.check(view.getId())) {
                return;
            }
            // Unlike the customer sort, this label opens the popup even while the clue list is
            // loading.
            if (mSortPopupWindow.isShowing()) {
                mSortPopupWindow.dismiss();
            } else {
                tvSortType.setSelected(true);
                imgSortArrow.setSelected(true);
                mSortPopupWindow.showAsDropDown(vOption);
            }
        });

        //筛选
        mView.findViewById(R.id.view_screen).setOnClickListener(view -> {
            if (AntiShake.check(view.getId())) {
                return;
            }
            if (mSortPopupWindow.isShowing()) {
                mSortPopupWindow.dismiss();
            }
            mFilterDialog.show();
        });

        //搜索
        mView.findViewById(R.id.view_search).setOnClickListener(v -> CustomerSearchActivity.start(mContext));

        //初始化排序Popup
        initSortPopup();
        //初始Filter Popup
        initFilterPopup();

        // Sets the starting clue sort, 0 for last visit, before the first load, matching the row
        // the popup preselects.
        mPresenter.setSortType(mSortType);
        mClueRefreshLayout.autoRefresh();
    }

    /**
     * The remark may be null; the phone and name then come from the customer's profile.
     * Turning a clue into a customer needs a phone. Without one, the user is offered either to
     * note a phone in the remark or to exchange contacts by sharing the business card.
     */
    private void transferCustomer(CustomerRecord clueModel) {
        //DKY 定制线索转客户
        if (DKYServiceUtil.getInstance().dkyTransformCustomer(mContext, clueModel.getId()))
            return;

        //判断手机号
        final CustomerRemark remark = clueModel.getEmployeeCustomerRemark();
        Customer customer = clueModel.getCustomer();
        // Only reached when the DKY hook returns false. A null remark or an empty remark phone
        // falls back to the profile phone.
        String phone = remark == null || TextUtils.isEmpty(remark.getPhone()) ? customer.getPhone() : remark.getPhone();
        if (TextUtils.isEmpty(phone)) {
            // With no phone, nothing is transferred: the positive button opens the clue editor
            // with the flag true and the negative one opens business card sharing.
            new MaterialDialog.Builder(mContext)
                    .content("该线索未获得手机号，不可置为客户。你可通过以下方式获取手机号")
                    .positiveText("备注手机号")
                    .negativeText("交换联系方式")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.main_blue)
                    .onPositive((dialog, which) -> {
                        CustomerEditClueActivity.start(mContext, clueModel, true);
                    })
                    .onNegative((dialog, which) -> {
                        BusinessCardShareActivity.start(mContext);
                    })
                    .show();
        } else {
            // With a phone, the name shown follows the same remark-first rule, and only the
            // positive button calls the presenter's transferCustomer(clueModel).
            String name = remark == null || TextUtils.isEmpty(remark.getName()) ? customer.getNickName() : remark.getName();
            new MaterialDialog.Builder(mContext)
                    .content("确认把\"" + name + "\"置为你的意向客户？")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.gray_99)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> mPresenter.transferCustomer(clueModel))
                    .show();
        }
    }

    private void initFilterPopup() {
        mFilterDialog = new CustomerFilterDialog(mContext);
        // Same active-filter rule as the customer filter, but the values go to the clue-side
        // presenter setters and to setFilterSelected.
        mFilterDialog.setOnSubmitListener((hasPhone, sourcedId) -> {
            mPresenter.setHasPhone(hasPhone);
            mPresenter.setClueSourceId(sourcedId);
            //更改筛选选中状态
            boolean selected = !TextUtils.isEmpty(sourcedId) || hasPhone != null;
            setFilterSelected(selected);

            mClueRefreshLayout.autoRefresh();
        });
    }

    /**
     * Only toggles the selected state of the clue filter label and icon; it neither changes
     * presenter filters nor reloads.
     */
    public void setFilterSelected(boolean selected) {
        tvFilter.setSelected(selected);
        imgFilter.setSelected(selected);
    }

    private void initSortPopup() {
        View sortView = getLayoutInflater().inflate(R.layout.popup_clue_sort, null);
        // Full width and content height, as for the customer sort popup.
        mSortPopupWindow = new PopupWindow(sortView, -1, -2);

        mSortPopupWindow.setOnDismissListener(() -> {
            tvSortType.setSelected(false);
            imgSortArrow.setSelected(false);
        });

        // Same clear-then-select pattern as the customer popup, but with two rows: 0 for last
        // visit and 1 for intentionality. Example: with 1 active, tapping row 1 hides tick2, shows
        // tick1 and sets mSortType to 0.
        View.OnClickListener sortTypeListener = v -> {
            switch (mSortType) {
                //复原上一次选择项的状态
                case 0:
                    sortView.findViewById(R.id.tv_sort_type1).setSelected(false);
                    sortView.findViewById(R.id.img_tick1).setVisibility(View.GONE);
                    break;
                case 1:
                    sortView.findViewById(R.id.tv_sort_type2).setSelected(false);
                    sortView.findViewById(R.id.img_tick2).setVisibility(View.GONE);
                    break;
            }
            switch (v.getId()) {
                case R.id.view_sort_type1:
                    //最近访问时间
                    mSortType = 0;
                    sortView.findViewById(R.id.tv_sort_type1).setSelected(true);
                    sortView.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
                    tvSortType.setText(R.string.last_visit_time);
                    break;
                case R.id.view_sort_type2:
                    //意向度
                    mSortType = 1;
                    sortView.findViewById(R.id.tv_sort_type2).setSelected(true);
                    sortView.findViewById(R.id.img_tick2).setVisibility(View.VISIBLE);
                    tvSortType.setText(R.string.intentionality);
                    break;
            }
            // Any pick dismisses the popup, stores the sort in the presenter and reloads the
            // clues; the clue adapter is not given the sort.
            mSortPopupWindow.dismiss();
            mPresenter.setSortType(mSortType);
            mClueRefreshLayout.autoRefresh();
        };
        sortView.findViewById(R.id.view_sort_type1).setOnClickListener(sortTypeListener);
        sortView.findViewById(R.id.view_sort_type2).setOnClickListener(sortTypeListener);
        sortView.findViewById(R.id.view_cancel).setOnClickListener(v -> mSortPopupWindow.dismiss());

        //预选中最近访问时间
        sortView.findViewById(R.id.tv_sort_type1).setSelected(true);
        // Matches the starting mSortType of 0.
        sortView.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
    }

    /**
     * 弹出发送消息弹窗
     *
     * @param customerRecord 用户信息
     */
    private void showSendMsgDialog(CustomerRecord customerRecord) {
        // A non-empty remark name or phone wins over the profile values, as in the list click
        // handlers.
        String name = customerRecord.getEmployeeCustomerRemark() != null &&
                !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getName()) ?
                customerRecord
                        .getEmployeeCustomerRemark().getName() :
                customerRecord.getCustomer().getNickName();
        String phone = customerRecord.getEmployeeCustomerRemark() != null &&
                !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getPhone()) ?
                customerRecord
                        .getEmployeeCustomerRemark().getPhone() :
                customerRecord.getCustomer().getPhone();
        List<CustomDialog.MenuItem> dialogItems = new ArrayList<>();
        // The first item copies the name to the clipboard and opens the share flow; the second
        // opens the IM chat for this record.
        dialogItems.add(new CustomDialog.MenuItem(1, "发微信(已复制该用户昵称)", v -> sendToWechat(name)));
        dialogItems.add(new CustomDialog.MenuItem(1, "发私信", v -> IMClient.getInstance().openIMChatActivity(mContext, customerRecord)));
        // SMS is offered only when a phone is known.
        if (!TextUtils.isEmpty(phone)) {
            dialogItems.add(new CustomDialog.MenuItem(1, "发短信", v -> {
                // The text is built at tap time from the current user and the default company:
                // with no own wechat id the two-argument template is used, otherwise the template
                // that also carries the wechat id.
                UserBasicInfo userBasicInfo = UserUtil.getInstance().getUserInfo();
                Company company = UserUtil.getInstance().getDefaultCompany();
                String wechat = userBasicInfo.getWechat();
                String defaultSmsContent;
                if (TextUtils.isEmpty(wechat)) {
                    defaultSmsContent = getResources().getString(R.string.customer_sms_sample1, company.getShortName(), company.getMpName());
                } else {
                    defaultSmsContent = getResources().getString(R.string.customer_sms_sample, company.getShortName(), company.getMpName(), wechat);
                }
                ViewTools.sendSms(getActivity(), phone, defaultSmsContent);
            }));
        }
        CustomDialog dialog = new CustomDialog(getActivity(), dialogItems);
        dialog.show();
    }

    /**
     * 发微信
     *
     * @param name
     */
    private void sendToWechat(String name) {
        // The name goes to the clipboard, while the share itself sends only a fixed greeting to
        // the SHARE_MEDIA.WEIXIN platform, reporting its result to the ShareUtil listener.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, name));
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("你好")
                .setCallback(new ShareUtil.MyUMShareListener(getActivity()))
                .share();
    }

    /**
     * 统计线索数量
     *
     * @param count
     */
    @Override
    public void initClueSize(int count) {
        // No null guard, unlike initCustomerSize: tvCluePageCount must already be set by
        // initClueView.
        String countText = "共" + count + "条线索";
        tvCluePageCount.setText(countText);
    }

    @Override
    public void refreshClueList() {
        // Redraws every clue row; single-row changes come through refreshClueItem.
        mClueAdapter.notifyDataSetChanged();
    }

    /**
     * 无下一页
     */
    @Override
    public void noNextPage(int radarFragmentType) {
        // Type codes are 1 for the feed, 2 for clues and anything else for customers. With
        // load-more off, that list makes no further onLoadMore calls until hasNextPage turns it
        // back on.
        if (radarFragmentType == 1) {
            mRadarRefreshLayout.setEnableLoadMore(false);
        } else if (radarFragmentType == 2) {
            mClueRefreshLayout.setEnableLoadMore(false);
        } else {
            mCustomerRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 有下一页
     *
     * @param radarFragmentType
     */
    @Override
    public void hasNextPage(int radarFragmentType) {
        // Mirror of noNextPage with the same type codes.
        if (radarFragmentType == 1) {
            mRadarRefreshLayout.setEnableLoadMore(true);
        } else if (radarFragmentType == 2) {
            mClueRefreshLayout.setEnableLoadMore(true);
        } else {
            mCustomerRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showEmptyTip(int radarFragmentType) {
        // Type 1 does nothing here; the feed relies on the adapter's empty view set in
        // initRadarView.
        if (radarFragmentType == 1) {
            //not use
        } else if (radarFragmentType == 2) {
            // For clues and customers the list and its empty view swap visibility, so exactly one
            // of them shows.
            vClueEmpty.setVisibility(View.VISIBLE);
            mClueRecyclerView.setVisibility(View.GONE);
        } else {
            vCustomerEmpty.setVisibility(View.VISIBLE);
            mCustomerRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyTip(int radarFragmentType) {
        if (radarFragmentType == 1) {
            //not use
        } else if (radarFragmentType == 2) {
            mClueRecyclerView.setVisibility(View.VISIBLE);
            vClueEmpty.setVisibility(View.GONE);
        } else {
            vCustomerEmpty.setVisibility(View.GONE);
            mCustomerRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both start callbacks are empty; the refresh layouts draw their own spinners.
     */
    @Override
    public void showClueListLoading() {

    }

    @Override
    public void showRadarListLoading() {

    }

    @Override
    public void hideClueListLoading() {
        // Both finish calls run, so this ends either a pull-down or a load-more.
        mClueRefreshLayout.finishRefresh();
        mClueRefreshLayout.finishLoadMore();
    }

    @Override
    public void hideRadarListLoading() {
        mRadarRefreshLayout.finishRefresh();
        mRadarRefreshLayout.finishLoadMore();
    }

    @Override
    public void hideCustomerListLoading() {
        if (mCustomerRefreshLayout == null) { // 客户列表尚未初始化时直接返回
            return;
        }
        mCustomerRefreshLayout.finishRefresh();
        mCustomerRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshRadarList() {
        mRadarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTransferCustomerSuccess(CustomerRecord customerRecord) {
        // Opens a dialog with the new customer's name and round avatar, offering to complete the
        // record or close.
        final CustomerRemark remark = customerRecord.getEmployeeCustomerRemark();
        Customer customer = customerRecord.getCustomer();
        // Shows the remark name if one is set, else the nickname.
        String name = remark == null || TextUtils.isEmpty(remark.getName()) ? customer.getNickName() : remark.getName();
        // Each call builds a new Dialog; only the later button dismisses it, while the improve
        // button opens the editor and leaves the dialog open.
        Dialog dialog = new Dialog(mContext, R.style.area_picker_dialog);
        dialog.setContentView(R.layout.dialog_clue_customer);
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(name);
        ImageView imgAvator = dialog.findViewById(R.id.img_avatar);
        // Glide loads the avatar with a default placeholder and crops it to a circle.
        Glide.with(imgAvator.getContext())
                .load(customerRecord.getCustomer().getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvator);
        dialog.findViewById(R.id.tv_improve).setOnClickListener(view -> {
            CustomerEditClueActivity.start(mContext, customerRecord, true);
        });
        dialog.findViewById(R.id.tv_later).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onTransferCustomerSuccess(String avator, String name, Integer id) {
        // Variant for when only avatar, name and id are known; the editor is then opened by id
        // instead of by record.
        Dialog dialog = new Dialog(mContext, R.style.area_picker_dialog);
        dialog.setContentView(R.layout.dialog_clue_customer);
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(name);
        ImageView imgAvator = dialog.findViewById(R.id.img_avatar);
        Glide.with(imgAvator.getContext())
                .load(avator)
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvator);
        dialog.findViewById(R.id.tv_improve).setOnClickListener(view -> {
            CustomerEditClueActivity.start(mContext, id, true);
        });
        dialog.findViewById(R.id.tv_later).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onShieldSuccess() {
        // After shielding, the feed reloads, which also fetches the statistics again.
        ToastUtil.getInstance().show(mContext, "线索已屏蔽");
        mRadarRefreshLayout.autoRefresh();

    }

    @Override
    public void refreshRadarItem(int position) {
        // Redraws one feed row in place; its change animation was turned off in initRadarView.
        mRadarAdapter.notifyItemChanged(position);
    }

    @Override
    public void refreshClueItem(int position) {
        mClueAdapter.notifyItemChanged(position);
    }

    @Override
    public void noUnreadMessage() {
        // Hides the banner and, when hosted by MainActivity, also clears the count kept there.
        tvUnreadMessage.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).clearUnReadCount();
        }
    }

    @Override
    public void onRadarStatisticsInfoSuccess(List<RadarStatisticsInfo> dataOne, List<RadarStatisticsInfo> dataSec) {
        // The first list fills the customer card. Entries are matched by string id, 1 to 4; other
        // ids are ignored, and a null or empty list leaves the labels as they were.
        if (dataOne != null && dataOne.size() > 0) {
            for (RadarStatisticsInfo mode : dataOne) {
                switch (mode.getId()) {
                    case "1":
                        //新增客户
                        tvNewCustomer.setText(String.valueOf(mode.getValue()));
                        StringBuilder sb1 = new StringBuilder();
                        // Entry 1 shows its change as a percentage: missing comparison data gives
                        // one text and a zero change another; otherwise a positive change is red
                        // with the increase arrow and a negative one green with the decrease
                        // arrow. Example: a change of 12 renders the comparison word, then a red
                        // 12%.
                        if (mode.isHasCompare()) {
                            if (mode.getChanges() == 0) {
                                sb1.append("持平");
                                imgNewCustomerQoq.setVisibility(View.GONE);
                            } else {
                                imgNewCustomerQoq.setVisibility(View.VISIBLE);
                                sb1.append("环比");
                                if (mode.getChanges() > 0) {
                                    sb1.append("<font color='#F86B6B'>");
                                    imgNewCustomerQoq.setImageResource(R.drawable.ic_radar_arrow_increase);

                                } else {
                                    sb1.append("<font color='#2ABE6A'>");
                                    imgNewCustomerQoq.setImageResource(R.drawable.ic_radar_arrow_decrease);

                                }
                                sb1.append(mode.getChanges());
                                sb1.append("%</font>");
                            }
                        } else {
                            sb1.append("无对比");
                            imgNewCustomerQoq.setVisibility(View.GONE);
                        }
                        tvNewCustomerQoq.setText(Html.fromHtml(sb1.toString()));
                        break;
                    case "2":
                        //客户数
                        tvCustomerCount.setText(String.valueOf(mode.getValue()));
                        // The change is cast to int before display, dropping any fractional part
                        // (3.7 would show as 3).
                        tvCustomerCountAdd.setText(String.valueOf((int) mode.getChanges()));
                        break;
                    case "3":
                        //线索数
                        tvClueCount.setText(String.valueOf(mode.getValue()));
                        tvClueCountAdd.setText(String.valueOf((int) mode.getChanges()));

                        break;
                    case "4":
                        //浏览数
                        tvViewsCount.setText(String.valueOf(mode.getValue()));
                        tvViewsCountAdd.setText(String.valueOf((int) mode.getChanges()));
                        break;
                }
            }
        }
        // The second list fills the card counts and builds one shared mall line across entries 4
        // and 5.
        if (dataSec != null && dataSec.size() > 0) {
            StringBuilder sb2 = new StringBuilder();
            for (RadarStatisticsInfo mode : dataSec) {
                switch (mode.getId()) {
                    case "1":
                        //转发
                        tvForwardedCount.setText(String.valueOf(mode.getValue()));
                        StringBuilder sb2_1 = new StringBuilder();
                        // Entries 1 to 3 share this format: a zero change gives the
                        // no-new-yesterday text, otherwise the change in red as a bracketed
                        // percentage.
                        if (mode.getChanges() == 0) {
                            sb2_1.append("昨日无新增");
                        } else {
                            sb2_1.append("昨日");
                            sb2_1.append("<font color='#F86B6B'>");
                            sb2_1.append("(");
                            sb2_1.append(mode.getChanges());
                            sb2_1.append("%)</font>");
                        }
                        tvForwardedCountAdd.setText(Html.fromHtml(sb2_1.toString()));
                        break;
                    case "2":
                        //点赞
                        tvPraisedCount.setText(String.valueOf(mode.getValue()));
                        StringBuilder sb2_3 = new StringBuilder();
                        if (mode.getChanges() == 0) {
                            sb2_3.append("昨日无新增");
                        } else {
                            sb2_3.append("昨日");
                            sb2_3.append("<font color='#F86B6B'>");
                            sb2_3.append("(");
                            sb2_3.append(mode.getChanges());
                            sb2_3.append("%)</font>");
                        }
                        tvPraisedCountAdd.setText(Html.fromHtml(sb2_3.toString()));
                        break;
                    case "3":
                        //收藏
                        tvSavedCount.setText(String.valueOf(mode.getValue()));
                        StringBuilder sb2_4 = new StringBuilder();
                        if (mode.getChanges() == 0) {
                            sb2_4.append("昨日无新增");
                        } else {
                            sb2_4.append("昨日");
                            sb2_4.append("<font color='#F86B6B'>");
                            sb2_4.append("(");
                            sb2_4.append(mode.getChanges());
                            sb2_4.append("%)</font>");
                        }
                        tvSavedCountAdd.setText(Html.fromHtml(sb2_4.toString()));
                        break;
                    case "4":
                        //成交
                        sb2.append("成交");
                        // Entry 4 only appends deal count and increment to sb2; nothing is shown
                        // until entry 5 is handled.
                        sb2.append(mode.getValue());
                        sb2.append("<font color='#F86B6B'>");
                        sb2.append("(昨日+");
                        sb2.append((int) mode.getChanges());
                        sb2.append(")</font>");
                        break;
                    case "5":
                        //金额
                        sb2.append(",金额￥");
                        // The value is divided by 1000.0F before display, so 12500 shows as 12.5.
                        sb2.append(mode.getValue() / 1000.0F);
                        sb2.append("<font color='#F86B6B'>");
                        sb2.append("(昨日+");
                        sb2.append(mode.getChanges() / 1000);
                        sb2.append(")</font>");
                        // The mall line is written only here, so it includes entry 4 only when
                        // that entry came earlier in the list; with no entry 5 the label is left
                        // unchanged.
                        tvMallInfo.setText(Html.fromHtml(sb2.toString()));
                        break;
                }
            }
        }
    }

    @Override
    public Context getHttpTag() {
        // The context serves as the tag for this fragment's HTTP requests; onDestroy cancels by
        // the same context.
        return mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under the same context that getHttpTag returns.
        HttpUtil.cancelTag(mContext);
    }

    /**
     * 显示进度
     */
    @Override
    public void showLoading() {
        // One loading dialog is created on first use and reused for later calls.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    /**
     * 隐藏进度
     */
    @Override
    public void hideLoading() {
        // Expects showLoading to have run first, since mLoading is created there.
        mLoading.dismiss();
    }

    @Override
    public void onError(int error, String message) {
        // Only the message is shown; the error code is not used here.
        ToastUtil.getInstance().show(getActivity(), message);
    }


}
