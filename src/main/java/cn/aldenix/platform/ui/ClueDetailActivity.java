/*
 * Loads one clue by the id given to start, builds its three pages up front and fills the header
 * from the presenter's record. mData, the record last drawn, is null until getCustomerDetail
 * answers, and several handlers return early until then. refreshView sets it both from the
 * presenter's answer and from a 10005 event for the same id. The interaction and form pages load
 * by page through the presenter, whose lists their adapters are built on. Transfer and shield
 * results update mData in place, redraw the affected parts and post events for other screens.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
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
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.adapter.ClueViewPagerAdapter;
import cn.aldenix.platform.ui.adapter.CustomerFormAdapter;
import cn.aldenix.platform.ui.adapter.CustomerInteractionAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.ClueDetailContract;
import cn.aldenix.platform.ui.presenter.ClueDetailPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.MWebView;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线索详情: the header of one clue and three pages below it, interaction (0), forms (1) and the AI
 * web page (2), in the order of ClueViewPagerAdapter's titles. The bottom button turns the clue
 * into an intention customer and, once it is one, calls it.
 */
public class ClueDetailActivity extends BaseMvpActivity<ClueDetailPresenter> implements ClueDetailContract.View {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.view_lock)
    View vLock;
    @BindView(R.id.view_deliver_business_card)
    View vDeliverBusinessCard;
    @BindView(R.id.tv_lock_desc)
    TextView tvLock;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_option)
    Button btnOption;
    @BindView(R.id.btn_transfer_customer)
    Button btnTransferCustomer;

    /**
     * The clue id from the starting intent, or 0 when absent; every request and the AI page use
     * it.
     */
    private int mId;
    private CustomerRecord mData;
    /**
     * The number used for calls and for the transfer check, set in refreshView.
     */
    private String mPhone;
    /**
     * Rebuilt by initDialog whenever the shield state changes, since its third item's text and
     * action depend on it.
     */
    private CustomDialog mDialog;
    private RxDialogLoading mLoading;

    private SmartRefreshLayout mInteractRefreshLayout;
    private CustomerInteractionAdapter mInteractAdapter;

    private SmartRefreshLayout mFormRefreshLayout;
    private CustomerFormAdapter mFormAdapter;

    private MWebView mAiWebView;

    public static void start(Context context, int customerId) {
        Intent intent = new Intent(context, ClueDetailActivity.class);
        intent.putExtra("extra_id", customerId);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_more)
    public void more(View view) {
        if (AntiShake.check(view.getId())) {      //判断是否多次点击
            return;
        }
        // The menu acts on mData, so it stays closed until the record has loaded.
        if (mData == null) return;
        mDialog.show();
    }

    /**
     * 查看线索资料
     */
    @OnClick({R.id.iv_arrow, R.id.tv_data})
    public void editRemark(View view) {
        // A fixed key of 1 is checked rather than the view id, so the arrow and the text share one
        // repeat check.
        if (AntiShake.check(1)) {      //判断是否多次点击
            return;
        }
        CustomerRemarkActivity.start(mContext, mData, true);
    }

    /**
     * 发私信
     */
    @OnClick(R.id.btn_option)
    public void clickOption(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (mData == null) return;
        // Opens the chat with the loaded record.
        IMClient.getInstance().openIMChatActivity(mContext, mData);
    }

    /**
     * The binding runs transferCustomer and then callPhone on one click, so each acts only in its
     * own state: a clue is turned into a customer, a customer is called.
     */
    @OnClick(R.id.btn_transfer_customer)
    public void transferCustomer(View view) {
        // Nothing happens with no record yet or with an intention customer. A true result from the
        // DKY call below means it has handled the transfer, and the dialogs are skipped.
        if (mData == null || mData.isIntention()) return;
        //DKY 定制线索转客户
        if (DKYServiceUtil.getInstance().dkyTransformCustomer(mContext, mData.getId())) return;

        // Same rule as the clue list: a clue without a phone cannot become a customer.
        if (TextUtils.isEmpty(mPhone)) {
            // Without a phone, the positive choice opens the clue editor to add one and the
            // negative choice opens card sharing.
            new MaterialDialog.Builder(mContext)
                    .content("该线索未获得手机号，不可置为客户。你可通过以下方式获取手机号")
                    .positiveText("备注手机号")
                    .negativeText("交换联系方式")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.main_blue)
                    .onPositive((dialog, which) -> CustomerEditClueActivity.start(mContext, mData, true))
                    .onNegative((dialog, which) -> BusinessCardShareActivity.start(mContext))
                    .show();
        } else {
            // The prompt uses the name on screen, which is the remark name or the nickname, and
            // only the positive button sends the request.
            new MaterialDialog.Builder(mContext)
                    .content("确认把\"" + tvName.getText() + "\"置为你的意向客户？")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.gray_99)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> mPresenter.transferCustomer(mData.getId()))
                    .show();
        }
    }

    @OnClick(R.id.btn_transfer_customer)
    public void callPhone(View view) {
        // Acts only for an intention customer that has a phone.
        if (mData == null || !mData.isIntention()) return;
        if (TextUtils.isEmpty(mPhone)) return;
        ViewTools.callPhone(mContext, mPhone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clue_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must exist before the pages are built, since each page's adapter takes its
        // list from it.
        mPresenter = new ClueDetailPresenter();
        mPresenter.attachView(this);

        // Read before the pages are built, because each page loads by this id right away.
        mId = getIntent().getIntExtra("extra_id", 0);

        List<View> viewList = new ArrayList<>();
        View interactView = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        View formView = getLayoutInflater().inflate(R.layout.view_refresh_list, null);
        View aiView = getLayoutInflater().inflate(R.layout.view_customer_ai, null);
        initInteraction(interactView);
        initForm(formView);
        initAI(aiView);
        viewList.add(interactView);
        viewList.add(formView);
        viewList.add(aiView);
        mViewPager.setAdapter(new ClueViewPagerAdapter(viewList));
        // With three pages, a limit of 3 keeps every page within range, so the pager never asks
        // the adapter to destroy one when tabs change.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        // The menu must exist before more() can show it. It starts unshielded, and refreshView
        // rebuilds it from the record.
        initDialog(false);
        // Edits made on the remark screens come back as 10005 while this screen is open.
        EventBus.getDefault().register(this);

        mPresenter.getCustomerDetail(mId);
    }

    private void initInteraction(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mInteractRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull to refresh is off, so only load more fetches further pages, each by mId.
        mInteractRefreshLayout.setEnableRefresh(false);
        mInteractRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getInteractionList(mId));
        // The adapter is built on the list the presenter fills, and the presenter reports changes
        // through notifyInteractionList.
        mInteractAdapter = new CustomerInteractionAdapter(mPresenter.getInteractionList());
        recyclerView.setAdapter(mInteractAdapter);

        // The adapter shows this view while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_customer_list);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.empty_interaction);
        mInteractAdapter.setEmptyView(emptyView);

        // Loads the first page as soon as the page is built.
        mPresenter.getInteractionList(mId);
    }

    private void initForm(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFormRefreshLayout = view.findViewById(R.id.refresh_layout);
        mFormRefreshLayout.setEnableRefresh(false);
        mFormRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getCustomerForm(mId));
        mFormAdapter = new CustomerFormAdapter(mPresenter.getFormList());
        recyclerView.setAdapter(mFormAdapter);
        // getItem gives null for a position outside the list, and the click is then ignored.
        mFormAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CustomerForm data = mFormAdapter.getItem(position);
            if (data == null) return;
            FormDetailActivity.start(mContext, data.getForm_id());
        });

        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_goods_list);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.empty_form);
        mFormAdapter.setEmptyView(emptyView);

        mPresenter.getCustomerForm(mId);
    }

    private void initAI(View view) {
        mAiWebView = view.findViewById(R.id.web_view);
        MWebInterface mwi = new MWebInterface(mContext, mAiWebView);
        // The page can call MWebInterface's methods through the name touming.
        mAiWebView.addJavascriptInterface(mwi, "touming");
        // The clue id fills the single %1$s slot, so for id 17 the path ends in /analyse/17.
        mAiWebView.loadUrl(String.format("https://static.platform.example/bossRadar/analyse/%1$s", String.valueOf(mId)));
    }

    /**
     * isShield is captured by the third item's label and lambda, so the dialog must be rebuilt
     * each time the state changes.
     */
    private void initDialog(boolean isShield) {
        List<CustomDialog.MenuItem> list = new ArrayList<>();
        list.add(new CustomDialog.MenuItem(1, "查看线索资料", v -> CustomerRemarkActivity.start(mContext, mData, true)));
        list.add(new CustomDialog.MenuItem(1, "编辑线索资料", v -> CustomerEditClueActivity.start(mContext, mData, true)));
        // Shielding asks for confirmation first, unshielding is sent at once.
        list.add(new CustomDialog.MenuItem(1, isShield ? "取消屏蔽" : "屏蔽此线索", v -> {
            if (!isShield) {
                new MaterialDialog.Builder(mContext)
                        .content("确认屏蔽该用户的互动提醒")
                        .negativeText("取消")
                        .positiveText("屏蔽")
                        .onPositive((dialog, which) -> mPresenter.shieldCustomer(mData.getId(), true))
                        .show();
            } else {
                mPresenter.shieldCustomer(mData.getId(), false);
            }
        }));
        mDialog = new CustomDialog(mContext, list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Other codes are ignored.
        if (event.getMsg_code() == 10005) {
            CustomerRecord record = (CustomerRecord) event.getObj();
            // Only an edit of this clue redraws the header.
            if (record != null && record.getId() != null && record.getId() == mId) {
                refreshView(record);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus no longer delivers events to a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(CustomerRecord customerRecord) {
        refreshView(customerRecord);
    }

    private void refreshView(CustomerRecord data) {
        // mData is replaced by whichever record arrives last, from the presenter or from an event.
        mData = data;
        Customer customer = data.getCustomer();
        // A missing remark becomes a new empty one, so its getters can be called below without a
        // null check.
        CustomerRemark remark = data.getEmployeeCustomerRemark() == null ? new CustomerRemark() : data.getEmployeeCustomerRemark();

        ViewTools.loadCircleAvatar(imgAvatar, customer.getAvatar());
        // A null sex hides the icon, and any value other than 1 shows the female icon.
        imgGender.setVisibility(remark.getSex() == null ? View.GONE : View.VISIBLE);// 性别:1=男
        if (remark.getSex() != null) {
            imgGender.setImageResource(remark.getSex() == 1 ? R.drawable.ic_male_checked : R.drawable.ic_female_checked);
        }
        // The remark name wins, and an empty one falls back to the nickname.
        tvName.setText(TextUtils.isEmpty(remark.getName()) ? customer.getNickName() : remark.getName());
        tvDesc.setText(Html.fromHtml("来自<font color='#0083BE'>" + data.getCustomerSourceDesc() + "</font>"));

        // If either consultant field is missing, the clue counts as unclaimed and shows the
        // deliver-card view instead of the lock.
        if (customer.getConsultant() == null || customer.getConsultantId() == null) {
            vDeliverBusinessCard.setVisibility(View.VISIBLE);
            vLock.setVisibility(View.GONE);
        } else {
            vDeliverBusinessCard.setVisibility(View.GONE);
            vLock.setVisibility(View.VISIBLE);
            Long userId = UserUtil.getInstance().getUserInfo().getId();
            // Compared as long values, because == on two Long objects compares references. For
            // consultant id 42 and user id 42 the self-lock text is shown.
            if (customer.getConsultantId().longValue() == userId.longValue()) {
                tvLock.setText("已被我锁定");
            } else {
                tvLock.setText(Html.fromHtml("此客户已被 <font color='#0083BE'>" + customer.getConsultant().getName() + "</font> 锁定"));
            }
        }

        // The remark phone wins over the customer's own phone.
        mPhone = TextUtils.isEmpty(remark.getPhone()) ? customer.getPhone() : remark.getPhone();
        // The same button reads 打电话 for an intention customer and 置为客户 for a clue.
        btnTransferCustomer.setText(data.isIntention() ? "打电话" : "置为客户");

        imgMute.setVisibility(data.isShield() ? View.VISIBLE : View.GONE);
        // Rebuilt so the menu offers the opposite of the current shield state.
        initDialog(data.isShield());
    }

    @Override
    public void onTransferCustomerSuccess() {
        // Marking the local record sends the button's next tap to callPhone, while
        // transferCustomer returns at once.
        mData.setIntention(true);
        btnTransferCustomer.setText("打电话");
        ToastUtil.getInstance().showCenter(mContext, "已置为意向客户");
        // The clue leaves the clue list and joins the customer list.
        EventBus.getDefault().post(new MessageEvent(10012));
        EventBus.getDefault().post(new MessageEvent(10002));
    }

    @Override
    public void onShieldSuccess(boolean shield) {
        mData.setShield(shield);
        imgMute.setVisibility(shield ? View.VISIBLE : View.GONE);
        // The menu is rebuilt so it now offers the reverse action.
        initDialog(shield);
        ToastUtil.getInstance().showCenter(mContext, shield ? "线索已屏蔽" : "线索屏蔽已取消");
        // Only 10012 is posted here, while a transfer also posts 10002.
        EventBus.getDefault().post(new MessageEvent(10012));
    }

    @Override
    public void notifyInteractionList() {
        mInteractAdapter.notifyDataSetChanged();
    }

    @Override
    public void setInteractionListLoadMoreEnable(boolean enable) {
        // The presenter decides when paging for this page stops.
        mInteractRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void interactionListLoadFinish() {
        mInteractRefreshLayout.finishLoadMore();
    }

    @Override
    public void notifyFormList() {
        mFormAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFormListLoadMoreEnable(boolean enable) {
        mFormRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void formListLoadFinish() {
        mFormRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Guarded because the dialog only exists once showLoading has run.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
