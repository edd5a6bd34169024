/*
 * Shows one customer's detail screen. The header holds avatar, name, company, source, lock state
 * and contact shortcuts, above a six-page tabbed pager of interactions, a follow-up web page,
 * tags, an analysis web page, orders and forms. initView binds the views, builds every page and
 * asks CustomerDetailPresenter for the customer record. The presenter answers through the
 * CustomerDetailContract.View callbacks: onSuccess hands the record to refreshView, which stores
 * it in mData and redraws the header, options, shield state and follow-up page. EventBus is
 * registered in onResume and dropped before the remark or edit screens open; its MessageEvents
 * redraw the header, reload tags or reload the follow-up page.
 */
package cn.aldenix.platform.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerOption;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.Order;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.adapter.CustomerCurrentTagAdapter;
import cn.aldenix.platform.ui.adapter.CustomerDetailOptionAdapter;
import cn.aldenix.platform.ui.adapter.CustomerFollowListAdapter;
import cn.aldenix.platform.ui.adapter.CustomerFormAdapter;
import cn.aldenix.platform.ui.adapter.CustomerInteractionAdapter;
import cn.aldenix.platform.ui.adapter.CustomerOrderAdapter;
import cn.aldenix.platform.ui.adapter.CustomerViewPagerAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerDetailContract;
import cn.aldenix.platform.ui.presenter.CustomerDetailPresenter;
import cn.aldenix.platform.utils.FlowLayoutManager;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.MWebView;
import cn.aldenix.platform.view.RxDialogLoading;
import cn.aldenix.platform.view.WechatShareDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the contract's View. mPresenter is created and attached in initView
 * before any presenter request is made, so every later callback reaches this instance.
 */
public class CustomerDetailActivity extends BaseMvpActivity<CustomerDetailPresenter> implements CustomerDetailContract.View {

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.view_lock)
    View vLock;
    @BindView(R.id.tv_lock_desc)
    TextView tvLock;
    @BindView(R.id.view_deliver_business_card)
    View vDeliverBusinessCard;
    @BindView(R.id.btn_option)
    Button btnOption;
    @BindView(R.id.option_recyclerview)
    RecyclerView mOptionRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_mute)
    ImageView imgMute;

    /**
     * Customer id read from the launch intent, or 0 when the extra is absent. Every presenter
     * request and the analysis page URL use it.
     */
    private Integer mId;
    private RecyclerView mFormRecyclerView;
    private SmartRefreshLayout mFormRefreshLayout;
    private CustomerFormAdapter mFormAdapter;

    private SmartRefreshLayout mInteractRefreshLayout;
    private CustomerInteractionAdapter mInteractAdapter;

    private SmartRefreshLayout mFollowRefreshLayout;
    private CustomerFollowListAdapter mFollowAdapter;

    private RecyclerView mOrderRecyclerView;
    private SmartRefreshLayout mOrderRefreshLayout;
    private CustomerOrderAdapter mOrderAdapter;

    private CustomerCurrentTagAdapter mTagsAdapter;

    /**
     * Contact phone chosen in refreshView: the remark's phone if set, else the customer's own
     * phone. Whether it is empty decides between calling and the WeChat flow.
     */
    private String mPhone;
    /**
     * Menu for the toolbar "more" button. initDialog rebuilds it whenever the shield state is
     * known or changes, so the third item's label and action match the current state.
     */
    private CustomDialog mDialog;

    private MWebView mFollowWebView;
    private MWebView mAiWebView;

    /**
     * Customer record, null until the first refreshView. The option button, the menu items and
     * sendToWechat all read it.
     */
    private CustomerRecord mData;
    private RxDialogLoading mLoading;

    /**
     * Puts the id under "extra_id", the same key initView reads it back from.
     */
    public static void start(Context context, int customerId) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("extra_id", customerId);
        context.startActivity(intent);
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.toolbar_more)
    public void more(View view) {
        if (AntiShake.check(view.getId())) {      //判断是否多次点击
            return;
        }
        // mDialog already exists at this point because initView builds it with isShield false
        // before any record arrives.
        mDialog.show();
    }

    @OnClick({R.id.iv_arrow, R.id.tv_data})
    public void goToDetail(View view) {
        // Uses the fixed key 1 rather than the view id, so the arrow and the text share one
        // repeat-tap window. A quick tap on one right after the other is ignored.
        if (AntiShake.check(1)) {      //判断是否多次点击
            return;
        }
        CustomerRemarkActivity.start(mContext, mData, false);
        // Unregistering while the remark screen is open means events are not handled live. When
        // the user comes back, onResume registers again and EventBus then delivers the latest
        // sticky MessageEvent, which can redraw the header.
        unRegisterEventBus();
    }

    @OnClick(R.id.tv_detail)
    public void clickOption(View view) {
        if (AntiShake.check(view.getId())) {      //判断是否多次点击
            return;
        }
        // Every page's option needs the record, so taps before it has loaded do nothing.
        if (mData == null) return;
        // Page indexes follow the order built in initView: 0 interactions, 1 follow-up web, 2
        // tags, 3 AI analysis, 4 orders, 5 forms.
        int checkedIndex = mViewPager.getCurrentItem();
        if (checkedIndex == 1) {
            // 添加跟进
            Customer customer = mData.getCustomer();
            // A missing remark is replaced by an empty one, so the name falls back to the
            // customer's nickname instead of failing.
            CustomerRemark customerRemark = mData.getEmployeeCustomerRemark() == null ? new CustomerRemark() : mData.getEmployeeCustomerRemark();
            String name = TextUtils.isEmpty(customerRemark.getName()) ? customer.getNickName() : customerRemark.getName();
            // When the DKY service handles the follow-up itself it returns true and nothing else
            // happens. Otherwise the app's own add-follow screen opens with the avatar and display
            // name.
            if (DKYServiceUtil.getInstance().dkyAddCustomerFollow(mContext, mData.getSyhdCustomerId())) return;
            CustomerAddFollowActivity.start(mContext, mData.getId(),customer.getAvatar(), name);
        } else if (checkedIndex == 2) {
            Customer customer = mData.getCustomer();
            CustomerRemark customerRemark = mData.getEmployeeCustomerRemark() == null ? new CustomerRemark() : mData.getEmployeeCustomerRemark();
            String name = TextUtils.isEmpty(customerRemark.getName()) ? customer.getNickName() : customerRemark.getName();
            CustomerTagManagerActivity.start(mContext, mId,name,customer.getAvatar());
        } else {
            // Pages 0, 3, 4 and 5 share the contact action. With no phone the nickname is copied
            // and the WeChat dialog opens; otherwise the phone is dialled.
            if (TextUtils.isEmpty(mPhone)) {
                sendToWechat();
            } else {
                ViewTools.callPhone(mContext, mPhone);
            }
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CustomerDetailPresenter();
        mPresenter.attachView(this);

        // Must be read before the pages are built, because each init* method below fires a
        // presenter request with mId.
        mId = getIntent().getIntExtra("extra_id", 0);

        mOptionRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Overlaps the contact option chips: every item after the first gets a negative left
        // offset of 15dp. For example, at a density of 3 that is -45px, so each chip slides 45px
        // under its left neighbour.
        mOptionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int space = -ViewTools.dp2px(mContext, 15);
                if (position == 0) {
                    // 第一位
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // 其他位
                    outRect.left = space;
                    outRect.right = 0;
                }
            }
        });

        // The add order here fixes the page indexes used by clickOption and onPageSelected. Orders
        // and forms come after the two web pages even though they were inflated earlier.
        List<View> viewList = new ArrayList<>();
        View view1 = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        View view2 = getLayoutInflater().inflate(R.layout.view_customer_follow_web, null);
        View view7 = getLayoutInflater().inflate(R.layout.view_customer_tag, null);
        View view8 = getLayoutInflater().inflate(R.layout.view_customer_ai, null);
        View view4 = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        View view6 = getLayoutInflater().inflate(R.layout.view_refresh_list, null);

        // Each init call wires its page and immediately requests that page's first data, so all
        // six pages start loading together.
        initInteraction(view1);
        initFollow2(view2);

        initTags(view7);
        initAI(view8);

        initOrder(view4);
        initForm(view6);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view7);
        viewList.add(view8);
        viewList.add(view4);
        viewList.add(view6);

        mViewPager.setAdapter(new CustomerViewPagerAdapter(viewList));
        // With six pages a limit of 6 keeps every page alive while swiping, so the web views and
        // lists are not torn down and reloaded.
        mViewPager.setOffscreenPageLimit(6);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the action button label in step with what clickOption will do on the page
                // just selected.
                if (position == 1) {
                    if (mFollowWebView != null) {
                        // Gives the follow-up web view focus when its page becomes visible.
                        mFollowWebView.requestFocus();
                        mFollowWebView.setFocusable(true);
                        mFollowWebView.setFocusableInTouchMode(true);
                    }
                    btnOption.setText("添加跟进");
                } else if (position == 2) {
                    btnOption.setText("添加标签");
                } else {
                    // Same phone rule as clickOption. Here mPhone is still null before the first
                    // record, which counts as empty and gives the WeChat label.
                    btnOption.setText(TextUtils.isEmpty(mPhone) ? "发微信" : "打电话");
                }
                if (position == 3) {
                    // The analysis page is the other web page and gets the same focus handling.
                    // This check sits outside the else chain because page 3 also takes the label
                    // from the branch above.
                    if (mAiWebView != null) {
                        mAiWebView.requestFocus();
                        mAiWebView.setFocusable(true);
                        mAiWebView.setFocusableInTouchMode(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Builds the menu early with a not-shielded state so the "more" button works before data
        // arrives. refreshView rebuilds it with the real state.
        initDialog(false);

        // Requests the customer record; the result arrives in onSuccess, which drives refreshView.
        mPresenter.getCustomerDetail(mId);
    }

    private void initTags(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.tag_recycler_view);

        // Flow layout wraps tags onto new lines instead of a single scrolling row.
        recyclerView.setLayoutManager(new FlowLayoutManager());
        // The adapter is built over the presenter's tag list. After the presenter reports new
        // tags, notifyTagsList redraws it.
        mTagsAdapter = new CustomerCurrentTagAdapter(mPresenter.getCustomerTags(), true);
        recyclerView.setAdapter(mTagsAdapter);
        // Opens tag management with the same display-name fallback as clickOption: remark name if
        // present, else the nickname.
        view.findViewById(R.id.view_custom).setOnClickListener(v->{
            Customer customer = mData.getCustomer();
            CustomerRemark customerRemark = mData.getEmployeeCustomerRemark() == null ? new CustomerRemark() : mData.getEmployeeCustomerRemark();
            String name = TextUtils.isEmpty(customerRemark.getName()) ? customer.getNickName() : customerRemark.getName();
            CustomerTagManagerActivity.start(mContext, mId,name,customer.getAvatar());
        });

        // Reloaded on a MessageEvent with code 10010, so tag changes made elsewhere show up here.
        mPresenter.getCustomerTags(mId);
    }
    private void initAI(View view) {
        mAiWebView = view.findViewById(R.id.web_view);
        // Exposes MWebInterface to the page's scripts under the name given on the next line, so
        // the web page can call back into the app.
        MWebInterface mwi = new MWebInterface(mContext, mAiWebView);
        mAiWebView.addJavascriptInterface(mwi, "touming");
        // The analysis page loads straight away from mId. The follow-up page, by contrast, waits
        // for the record because its URL needs the record's syhd customer id.
        mAiWebView.loadUrl(String.format("https://static.platform.example/bossRadar/analyse/%1$s", String.valueOf(mId)));
    }

    private void initOrder(View view) {
        mOrderRecyclerView = view.findViewById(R.id.recycler_view);
        mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off; the page only grows through load-more, and each load-more asks
        // the presenter for this customer's orders again.
        mOrderRefreshLayout.setEnableRefresh(false);
        mOrderRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getCustomerOrder(mId));
        mOrderAdapter = new CustomerOrderAdapter(mPresenter.getOrderList());
        mOrderRecyclerView.setAdapter(mOrderAdapter);

        // getItem can return null, for example for a position outside the data. Such taps are
        // ignored.
        mOrderAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Order order = mOrderAdapter.getItem(position);
            if (order == null) return;
            ToolKitOpenUtil.openOrderDetail(mContext, order.getOrder_no());
        });

        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.ic_empty_order_list);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        textView.setText(R.string.empty_order);
        // Shown by the adapter whenever the order list is empty.
        mOrderAdapter.setEmptyView(emptyView);
        // First order request. setOrderListLoadMoreEnable and orderListLoadFinish are the
        // presenter's way to stop further loading and end the spinner.
        mPresenter.getCustomerOrder(mId);
    }

    private void initForm(View view) {
        mFormRecyclerView = view.findViewById(R.id.recycler_view);

        mFormRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFormRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Same pattern as orders: no pull-to-refresh, and load-more re-requests forms for mId.
        mFormRefreshLayout.setEnableRefresh(false);
        mFormRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getCustomerForm(mId));
        mFormAdapter = new CustomerFormAdapter(mPresenter.getFormList());
        mFormRecyclerView.setAdapter(mFormAdapter);

        // A tap opens the form's detail by its form id; a null item is ignored.
        mFormAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CustomerForm data = mFormAdapter.getItem(position);
            if (data == null) return;
            FormDetailActivity.start(mContext, data.getForm_id());
        });

        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.ic_empty_goods_list);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        textView.setText(R.string.empty_form);
        mFormAdapter.setEmptyView(emptyView);
        mPresenter.getCustomerForm(mId);

    }


    private void initInteraction(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mInteractRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Interactions page follows the same pattern: load-more only, with the presenter driving
        // the enable and finish callbacks below.
        mInteractRefreshLayout.setEnableRefresh(false);
        mInteractRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getInteractionList(mId));
        mInteractAdapter = new CustomerInteractionAdapter(mPresenter.getInteractionList());
        mRecyclerView.setAdapter(mInteractAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.ic_empty_customer_list);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        textView.setText(R.string.empty_interaction);
        mInteractAdapter.setEmptyView(emptyView);

        // First interaction request; later pages come through the load-more listener.
        mPresenter.getInteractionList(mId);
    }

    private void initFollow(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mFollowRefreshLayout = view.findViewById(R.id.refresh_layout);
        mFollowRefreshLayout.setEnableRefresh(false);
        // Load-more re-requests follow records for the same customer id.
        mFollowRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getCustomerFollow(mId));

        mFollowAdapter = new CustomerFollowListAdapter(R.layout.item_customer_follow, mPresenter.getFollowList());
        mRecyclerView.setAdapter(mFollowAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.ic_empty_customer_list);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        textView.setText(R.string.empty_follow);
        mFollowAdapter.setEmptyView(emptyView);

        mPresenter.getCustomerFollow(mId);
    }

    private void initFollow2(View view) {
        // Only wires the web view and script bridge. The URL is loaded in refreshView once the
        // record's syhd customer id is known, and code 10011 reloads it.
        mFollowWebView = view.findViewById(R.id.web_view);
        MWebInterface mwi = new MWebInterface(mContext, mFollowWebView);
        mFollowWebView.addJavascriptInterface(mwi, "touming");
    }

    /**
     * Sticky subscription on the main thread. When the activity re-registers in onResume, the most
     * recent MessageEvent posted while it was away is delivered and can update the views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        MLog.e("message:" + event.getMsg_code());
        // Codes 10004 and 10005 both carry a CustomerRecord in getObj, and the header and options
        // are redrawn from it exactly as after the first load.
        if (event.getMsg_code() == 10004) {
            refreshView((CustomerRecord) event.getObj());
        } else if (event.getMsg_code() == 10005) {
            refreshView((CustomerRecord) event.getObj());
        } else if (event.getMsg_code() == 10010) {
            mPresenter.getCustomerTags(mId);
        } else if (event.getMsg_code() == 10011) {
            // Reloads the follow-up page only if its web view was created; the page's current URL
            // is kept.
            if(mFollowWebView != null)
                mFollowWebView.getWebView().reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is guarded because onResume runs on every return to the screen. goToDetail
        // and two menu items unregister before leaving, so this re-registers on the way back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * Guarded so it can be called both before navigating away and again in onDestroy without an
     * unregister error.
     */
    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(CustomerRecord data) {
        refreshView(data);
    }

    private void refreshView(CustomerRecord data) {
        // Stored first, because the option click handlers and the menu built at the end of this
        // method read mData rather than the parameter.
        mData = data;
        Customer customer = data.getCustomer();
        // An empty remark stands in when none exists, so every getter below returns empty or null
        // instead of failing.
        CustomerRemark customerRemark = data.getEmployeeCustomerRemark() == null ? new CustomerRemark() : data.getEmployeeCustomerRemark();

        ViewTools.loadCircleAvatar(imgAvatar, customer.getAvatar());
        // Gender icon is hidden when sex is unset. A value of 1 shows the male icon and any other
        // non-null value shows the female icon.
        imgGender.setVisibility(customerRemark.getSex() == null ? View.GONE : View.VISIBLE);// 性别:1=男
        if (customerRemark.getSex() != null) {
            if (customerRemark.getSex() == 1) {
                imgGender.setImageResource(R.drawable.ic_male_checked);
            } else {
                imgGender.setImageResource(R.drawable.ic_female_checked);
            }
        }

        // Remark name wins over the customer's nickname when it is non-empty.
        tvName.setText(TextUtils.isEmpty(customerRemark.getName()) ? customer.getNickName() : customerRemark.getName());

        String desc = "来自<font color='#0083BE'>" + data.getCustomerSourceDesc() + "</font>";

        // Three cases by how many of company and position are set. With neither, the line is
        // hidden. With one, only that one is shown. With both, they are joined, so company "X" and
        // position "Y" give "X·Y".
        if (TextUtils.isEmpty(customerRemark.getCompanyName()) && TextUtils.isEmpty(customerRemark.getPosition())) {
            // 公司 职位 0
            tvCompany.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(customerRemark.getCompanyName()) || TextUtils.isEmpty(customerRemark.getPosition())) {
            // 公司 职位 1
            tvCompany.setVisibility(View.VISIBLE);
            String text = TextUtils.isEmpty(customerRemark.getCompanyName()) ? customerRemark.getPosition() : customerRemark.getCompanyName();
            tvCompany.setText(text);
        } else {
            // 公司 职位 2
            tvCompany.setVisibility(View.VISIBLE);
            String text = customerRemark.getCompanyName() + "·" + customerRemark.getPosition();
            tvCompany.setText(text);
        }

        // The source text is HTML so that only the source name gets the coloured font.
        tvSource.setText(Html.fromHtml(desc));

        // Without a consultant or a consultant id, the business-card view shows and the lock view
        // hides. Otherwise the lock view shows who holds the customer.
        if (customer.getConsultant() == null || customer.getConsultantId() == null) {
            vDeliverBusinessCard.setVisibility(View.VISIBLE);
            vLock.setVisibility(View.GONE);
        } else {
            vDeliverBusinessCard.setVisibility(View.GONE);
            vLock.setVisibility(View.VISIBLE);

            Long userId = UserUtil.getInstance().getUserInfo().getId();
            // Compared through longValue because == on two Long objects compares references, not
            // values.
            if (customer.getConsultantId().longValue() == userId.longValue()) {
                tvLock.setText("已被我锁定");
            } else {
                String desc2 = "此客户已被 <font color='#0083BE'>" + customer.getConsultant().getName() + "</font> 锁定";
                tvLock.setText(Html.fromHtml(desc2));
            }
        }

        // Set here and read by the options list, the action button label, clickOption and
        // onPageSelected.
        mPhone = TextUtils.isEmpty(customerRemark.getPhone()) ? customer.getPhone() : customerRemark.getPhone();
        // Option ids, not positions, decide the action. With a phone the list is 1 call, 2 WeChat,
        // 3 private message, 4 SMS. Without one it is just 2 and 3.
        List<CustomerOption> optionList = new ArrayList<>();
        if (!TextUtils.isEmpty(mPhone)) {
            CustomerOption option = new CustomerOption();
            option.setOptionId(1);
            option.setOptionResId(R.drawable.ic_phone);
            option.setOptionName("拨打电话");
            option.setDesc(mPhone);
            optionList.add(option);
        }
        CustomerOption option2 = new CustomerOption();
        option2.setOptionId(2);
        option2.setOptionResId(R.drawable.ic_wechat_small);
        option2.setOptionName("发微信");
        option2.setDesc(customer.getNickName());
        optionList.add(option2);

        CustomerOption option3 = new CustomerOption();
        option3.setOptionId(3);
        option3.setOptionResId(R.drawable.ic_message_blue);
        option3.setOptionName("发私信");
        option3.setDesc("");
        optionList.add(option3);

        if (!TextUtils.isEmpty(mPhone)) {
            CustomerOption option4 = new CustomerOption();
            option4.setOptionId(4);
            option4.setOptionResId(R.drawable.ic_sms);
            option4.setOptionName("发短信");
            option4.setDesc(mPhone);
            optionList.add(option4);
        }

        // A new adapter is made on every refresh, so the options always match the current phone
        // value.
        CustomerDetailOptionAdapter mAdapter = new CustomerDetailOptionAdapter(R.layout.item_customer_detail_option, optionList);
        mOptionRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks up the id through the position. Without a phone, position 0 is id 2 and opens
            // the WeChat flow rather than a call.
            int optionId = optionList.get(position).getOptionId();
            if (optionId == 2) {
                sendToWechat();
            } else if (optionId == 1) {
                ViewTools.callPhone(mContext, mPhone);
            } else if (optionId == 3) {
                // Opens the in-app chat with the whole record held in mData.
                IMClient.getInstance().openIMChatActivity(mContext, mData);
            } else if (optionId == 4) {
                UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
                Company company = UserUtil.getInstance().getDefaultCompany();
                String wechat = userInfo.getWechat();
                String content;
                // Picks the SMS template by whether the current user has a WeChat id: the template
                // without it takes company short name and mp name, the other also takes the WeChat
                // id.
                if (TextUtils.isEmpty(wechat)) {
                    content = getResources().getString(R.string.customer_sms_sample1, company.getShortName(), company.getMpName());
                } else {
                    content = getResources().getString(R.string.customer_sms_sample, company.getShortName(), company.getMpName(), wechat);
                }
                ViewTools.sendSms(mContext, mPhone, content);
            }
        });

        // The label is set again because mPhone may have changed since the last page selection.
        btnOption.setText(TextUtils.isEmpty(mPhone) ? "发微信" : "打电话");

        boolean isShield = mData.isShield();
        imgMute.setVisibility(isShield ? View.VISIBLE : View.GONE);

        // Rebuilds the menu so its shield item shows the state just loaded.
        initDialog(isShield);

        // The follow-up page URL is built from the record's syhd customer id, not mId, and the
        // page is reloaded on every refresh.
        mFollowWebView.loadUrl(String.format("https://static.platform.example/dky/followUp/%1$s?channel=app",String.valueOf(mData.getSyhdCustomerId())));
    }

    /**
     * Rebuilds the three-item menu from scratch: view profile, edit profile, and shield or
     * unshield. The lambdas capture isShield, so the dialog must be rebuilt whenever that state
     * changes.
     */
    private void initDialog(boolean isShield) {
        List<CustomDialog.MenuItem> list = new ArrayList<>();
        CustomDialog.MenuItem item = new CustomDialog.MenuItem(1, "查看客户资料", v -> {
            // Like goToDetail, unregisters while the other screen is open, so a sticky event is
            // picked up on return.
            CustomerRemarkActivity.start(mContext, mData, false);
            unRegisterEventBus();
        });
        list.add(item);
        CustomDialog.MenuItem item2 = new CustomDialog.MenuItem(1, "编辑客户资料", v -> {
            CustomerEditClueActivity.start(mContext, mData, false);
            unRegisterEventBus();
        });
        list.add(item2);
        CustomDialog.MenuItem item3 = new CustomDialog.MenuItem(1, isShield ? "取消屏蔽" : "屏蔽此客户", v -> {
            // Shielding asks for confirmation first and unshielding does not. Either way the
            // presenter gets the flipped state.
            if (!isShield) {
                new MaterialDialog.Builder(mContext)
                        .content("确认屏蔽该用户的互动提醒")
                        .negativeText("取消")
                        .positiveText("屏蔽")
                        .onPositive((dialog, which) -> mPresenter.shieldCustomer(mData.getId(), !isShield))
                        .show();
            } else {
                mPresenter.shieldCustomer(mData.getId(), !isShield);
            }
        });
        list.add(item3);
        mDialog = new CustomDialog(mContext, list);
    }

    @Override
    public void onShieldSuccess(boolean isShield) {
        // Called after the presenter confirms. Updating the mute icon and rebuilding the menu
        // keeps the next menu tap offering the opposite action.
        imgMute.setVisibility(isShield ? View.VISIBLE : View.GONE);
        initDialog(isShield);
        ToastUtil.getInstance().showCenter(mContext, isShield ? "客户已屏蔽" : "客户屏蔽已取消");
    }

    @Override
    public void setFormListLoadMoreEnable(boolean enable) {
        // Called by the presenter to stop further load-more requests, for example when no more
        // forms remain.
        mFormRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyFormList() {
        // Redraws the form list after the presenter has changed the data the adapter was built on.
        mFormAdapter.notifyDataSetChanged();
    }

    @Override
    public void formListLoadFinish() {
        // Ends the load-more spinner; without this call it would keep spinning after the request
        // returns.
        mFormRefreshLayout.finishLoadMore();
    }

    @Override
    public void setInteractionListLoadMoreEnable(boolean enable) {
        // Presenter switch for interaction load-more, same role as the form version.
        mInteractRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyInteractionList() {
        mInteractAdapter.notifyDataSetChanged();
    }

    @Override
    public void interactionListLoadFinish() {
        // Ends the interaction load-more spinner after each request.
        mInteractRefreshLayout.finishLoadMore();
    }

    @Override
    public void setOrderListLoadMoreEnable(boolean enable) {
        // Presenter switch for order load-more.
        mOrderRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyOrderList() {
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void orderListLoadFinish() {
        // Ends the order load-more spinner after each request.
        mOrderRefreshLayout.finishLoadMore();
    }

    @Override
    public void setFollowListLoadMoreEnable(boolean enable) {
        mFollowRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyFollowList() {
        mFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void followListLoadFinish() {
        mFollowRefreshLayout.finishRefresh();
        mFollowRefreshLayout.finishLoadMore();
    }

    @Override
    public void notifyTagsList() {
        // Redraws tags after the presenter refreshes the list behind mTagsAdapter, including after
        // a code 10010 reload.
        mTagsAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the customer's nickname to the clipboard so the user can search for them in WeChat.
     * It then shows a dialog whose button opens a WeChat text share through the share library,
     * with result callbacks handled by ShareUtil.MyUMShareListener.
     */
    private void sendToWechat() {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText(null, mData.getCustomer().getNickName());
        myClipboard.setPrimaryClip(myClip);

        ToastUtil.getInstance().showCenter(mContext, "微信好友昵称已复制\n去微信搜索框粘贴好友昵称\n的发送微信消息");
        WechatShareDialog dialog = new WechatShareDialog(this);
        dialog.setOnClickListener(v -> {
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).withText("你好").setCallback(new ShareUtil.MyUMShareListener(mContext)).share();
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Created lazily on first use and reused for later loads.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        // Shows the presenter's error message as a toast; the code is not used here.
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        // The activity serves as the tag for this screen's HTTP requests.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }
}
