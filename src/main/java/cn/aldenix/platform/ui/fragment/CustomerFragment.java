/*
 * Shows a paged, pull-to-refresh list of customers and lets the user search, add, sort, filter,
 * call, message and record follow-ups. `initView` binds views, creates and attaches a
 * CustomerPresenter, builds the adapter over the presenter's initial list, prepares the sort popup
 * and filter dialog, then requests the first page. Sort and filter choices are pushed into the
 * presenter (the sort type also into the adapter) and followed by a list refresh. The presenter
 * reports back through the CustomerContract.View methods to update the count, rows, paging and
 * empty state. Requests are tagged with the fragment's context and cancelled by that tag in
 * `onDestroy`.
 */
package cn.aldenix.platform.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.CustomerAddActivity;
import cn.aldenix.platform.ui.CustomerAddFollowActivity;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerSearchActivity;
import cn.aldenix.platform.ui.adapter.CustomerListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpFragment;
import cn.aldenix.platform.ui.contract.CustomerContract;
import cn.aldenix.platform.ui.presenter.CustomerPresenter;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.CustomerFilterDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseMvpFragment<CustomerPresenter> implements CustomerContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    View vEmpty;
    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;
    @BindView(R.id.view_option)
    View vOption;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.img_sort_arrow)
    ImageView imgSortArrow;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built over the list from `mPresenter.getInitList()`; `refreshCustomerList()` below only
     * calls `notifyDataSetChanged`, so it relies on that list already holding the new rows.
     */
    private CustomerListAdapter mAdapter;
    /**
     * Created lazily on the first `showLoadingDialog()` call and reused afterwards.
     */
    private RxDialogLoading mLoading;
    private PopupWindow mSortPopupWindow;
    private CustomerFilterDialog mFilterDialog;

    /**
     * 0, 1 and 2 match the popup rows for last visit time, last follow time and creation time; the
     * default 0 matches the first row being preselected in `initSortPopup`.
     */
    private int mSortType = 0;

    /**
     * When `AntiShake.check` returns true for this view id, the tap counts as a repeat and is
     * ignored.
     */
    @OnClick(R.id.view_search)
    public void search(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        CustomerSearchActivity.start(mContext);
    }

    @OnClick(R.id.view_add)
    public void addCustomer(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        CustomerAddActivity.start(mContext);
    }

    @OnClick(R.id.view_sort)
    public void selectSortType(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // While a refresh or load-more is running (state other than None), sort and filter taps
        // are ignored, so the criteria do not change under a request in flight.
        if (mRefreshLayout.getState() != RefreshState.None) {
            return;
        }
        // A tap toggles the popup: it closes it if open, otherwise highlights the sort header and
        // shows the popup under the option bar; the dismiss listener clears the highlight again.
        if (mSortPopupWindow.isShowing()) {
            mSortPopupWindow.dismiss();
        } else {
            tvSortType.setSelected(true);
            imgSortArrow.setSelected(true);

            mSortPopupWindow.showAsDropDown(vOption);
        }
    }

    @OnClick(R.id.view_filter)
    public void selectFilter(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (mRefreshLayout.getState() != RefreshState.None) {
            return;
        }
        // Closes the sort popup first, so it is not left open behind the filter dialog.
        if (mSortPopupWindow.isShowing()) {
            mSortPopupWindow.dismiss();
        }
        mFilterDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client;
    }

    @Override
    protected void initView(View view) {
        // Order matters: views must be bound before use, the presenter must exist before
        // `getInitList()` feeds the adapter, and the sort type is set before the first
        // `loadCustomerList()` so page one uses the default order.
        ButterKnife.bind(this, view);

        mPresenter = new CustomerPresenter();
        mPresenter.attachView(this);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mAdapter = new CustomerListAdapter(R.layout.item_customer_info, mPresenter.getInitList());
        mRecyclerView.setAdapter(mAdapter);

        // One listener serves every child view of every row; it returns early if `getItem` finds
        // no record at that position.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CustomerRecord customerRecord = mAdapter.getItem(position);
            if (customerRecord == null) {
                return;
            }
            Customer customer = customerRecord.getCustomer();
            switch (view1.getId()) {
                case R.id.view_info:
                    CustomerDetailActivity.start(mContext, customerRecord.getId());
                    break;
                case R.id.tv_call:
                    // Prefers the phone in the employee's remark and falls back to the customer's
                    // own; for example, a remark with an empty phone uses `customer.getPhone()`,
                    // and if both are empty no call is placed.
                    String phone = "";
                    if (customerRecord.getEmployeeCustomerRemark() != null
                            && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getPhone())) {
                        phone = customerRecord.getEmployeeCustomerRemark().getPhone();
                    } else {
                        phone = customer.getPhone();
                    }
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    ViewTools.callPhone(mContext, phone);
                    break;
                case R.id.view_send_msg:
                    showSendMsgDialog(customerRecord);
                    break;
                case R.id.btn_add_follow:
                    // When `dkyAddCustomerFollow` returns true it has taken over the follow-up,
                    // and the local follow-up screen is not opened.
                    if (DKYServiceUtil.getInstance().dkyAddCustomerFollow(mContext, customerRecord.getSyhdCustomerId())) {
                        return;
                    }
                    // Name follows the same rule as the phone: the remark name if non-empty,
                    // otherwise the customer's nickname.
                    String name = "";
                    if (customerRecord.getEmployeeCustomerRemark() != null
                            && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getName())) {
                        name = customerRecord.getEmployeeCustomerRemark().getName();
                    } else {
                        name = customer.getNickName();
                    }
                    CustomerAddFollowActivity.start(mContext, customerRecord.getId(),
                            customer.getAvatar(), name);
                    break;
                default:
                    break;
            }
        });

        // Load-more asks the presenter for the next page; pull-to-refresh calls
        // `refreshCustomerList(true)`, whereas sort and filter changes call it with false.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadCustomerList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshCustomerList(true);
            }
        });

        initSortPopup();
        initFilterPopup();
        // The sort type goes to both presenter and adapter so the query and the row display agree
        // from the first load.
        mPresenter.setSortType(mSortType);
        mAdapter.setSortType(mSortType);
        mPresenter.loadCustomerList();
    }

    /**
     * `autoRefresh` plays the refresh animation and fires `onRefresh`, so callers get the same
     * path as a manual pull, `refreshCustomerList(true)`.
     */
    public void refreshList() {
        mRefreshLayout.autoRefresh();
    }

    private void initFilterPopup() {
        mFilterDialog = new CustomerFilterDialog(mContext);
        // The filter counts as active when the source id is non-empty or `hasPhone` is non-null;
        // for example, `hasPhone` false with an empty source id still highlights the filter.
        mFilterDialog.setOnSubmitListener((hasPhone, customerSourceId) -> {
            mPresenter.setHasPhone(hasPhone);
            mPresenter.setCustomerSourceId(customerSourceId);
            setFilterSelected(!TextUtils.isEmpty(customerSourceId) || hasPhone != null);
            mPresenter.refreshCustomerList(false);
        });
    }

    private void initSortPopup() {
        // Inflated with no parent; the popup spans the full width and wraps its content's height.
        View view = getLayoutInflater().inflate(R.layout.popup_customer_sort, null);
        mSortPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mSortPopupWindow.setOnDismissListener(() -> {
            tvSortType.setSelected(false);
            imgSortArrow.setSelected(false);
        });

        // Shared by all three rows: it first clears the tick of the current `mSortType`, then
        // marks the tapped row, so exactly one row stays ticked; tapping the current row again
        // still triggers a refresh.
        final View.OnClickListener clickListener = v -> {
            // 先取消当前选中项
            switch (mSortType) {
                case 0:
                    view.findViewById(R.id.tv_sort_type1).setSelected(false);
                    view.findViewById(R.id.img_tick1).setVisibility(View.GONE);
                    break;
                case 1:
                    view.findViewById(R.id.tv_sort_type2).setSelected(false);
                    view.findViewById(R.id.img_tick2).setVisibility(View.GONE);
                    break;
                case 2:
                    view.findViewById(R.id.tv_sort_type3).setSelected(false);
                    view.findViewById(R.id.img_tick3).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            switch (v.getId()) {
                case R.id.view_sort_type1:
                    mSortType = 0;
                    view.findViewById(R.id.tv_sort_type1).setSelected(true);
                    view.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
                    tvSortType.setText(R.string.last_visit_time);
                    break;
                case R.id.view_sort_type2:
                    mSortType = 1;
                    view.findViewById(R.id.tv_sort_type2).setSelected(true);
                    view.findViewById(R.id.img_tick2).setVisibility(View.VISIBLE);
                    tvSortType.setText(R.string.last_follow_time);
                    break;
                case R.id.view_sort_type3:
                    mSortType = 2;
                    view.findViewById(R.id.tv_sort_type3).setSelected(true);
                    view.findViewById(R.id.img_tick3).setVisibility(View.VISIBLE);
                    tvSortType.setText(R.string.create_time);
                    break;
                default:
                    break;
            }
            // Dismissing fires the dismiss listener, which clears the header highlight before the
            // new sort is applied and the list refreshed.
            mSortPopupWindow.dismiss();
            mPresenter.setSortType(mSortType);
            mAdapter.setSortType(mSortType);
            mPresenter.refreshCustomerList(false);
        };

        view.findViewById(R.id.view_sort_type1).setOnClickListener(clickListener);
        view.findViewById(R.id.view_sort_type2).setOnClickListener(clickListener);
        view.findViewById(R.id.view_sort_type3).setOnClickListener(clickListener);
        // Cancel only closes the popup; `mSortType` and the list are unchanged.
        view.findViewById(R.id.view_cancel).setOnClickListener(v -> mSortPopupWindow.dismiss());

        // 默认选中第一个
        view.findViewById(R.id.tv_sort_type1).setSelected(true);
        view.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the message menu for one customer; the phone is chosen by the same remark-first rule
     * as the call button, and the SMS entry is added only when a phone exists.
     */
    private void showSendMsgDialog(final CustomerRecord customerRecord) {
        final Customer customer = customerRecord.getCustomer();
        String phone = "";
        if (customerRecord.getEmployeeCustomerRemark() != null
                && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getPhone())) {
            phone = customerRecord.getEmployeeCustomerRemark().getPhone();
        } else {
            phone = customer.getPhone();
        }
        List<CustomDialog.MenuItem> menuItems = new ArrayList<>();
        // Copies the customer's nickname to the clipboard, then opens a WeChat share carrying a
        // fixed greeting, so the user can paste the nickname to find the contact.
        menuItems.add(new CustomDialog.MenuItem(1, "发微信(已复制该用户昵称)", v ->
                sendToWechat(customer.getNickName())
        ));
        menuItems.add(new CustomDialog.MenuItem(1, "发私信", v -> {

        }));
        if (!TextUtils.isEmpty(phone)) {
            // A copy of `phone` is needed because `phone` is reassigned above and is not
            // effectively final, so the lambda cannot capture it.
            final String finalPhone = phone;
            menuItems.add(new CustomDialog.MenuItem(1, "发短信", v -> {
                // Picks the SMS template with the user's WeChat id when one is set, otherwise the
                // template without it; both fill in the default company's short name and mp name.
                UserBasicInfo userBasicInfo = UserUtil.getInstance().getUserInfo();
                Company company = UserUtil.getInstance().getDefaultCompany();
                String message = "";
                String wechat = userBasicInfo.getWechat();
                if (TextUtils.isEmpty(wechat)) {
                    message = getResources().getString(
                            R.string.customer_sms_sample1, company.getShortName(),
                            company.getMpName());
                } else {
                    message = getResources().getString(
                            R.string.customer_sms_sample, company.getShortName(),
                            company.getMpName(), wechat);
                }
                ViewTools.sendSms(getActivity(), finalPhone, message);
            }));
        }

        CustomDialog customDialog = new CustomDialog(getActivity(), menuItems);
        customDialog.show();
    }

    /**
     * The argument only reaches the clipboard (with a null label); the share itself always sends
     * the same fixed text.
     */
    private void sendToWechat(String message) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, message);
        cmb.setPrimaryClip(mClipData);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withText("你好")
                .setCallback(new ShareUtil.MyUMShareListener(getActivity()))
                .share();

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void initCustomerSize(int customerSize) {
        // For example, a count of 12 displays "共12位客户".
        String text = "共" + customerSize + "位客户";
        tvCustomerCount.setText(text);
    }

    @Override
    public void refreshCustomerList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noNextPage() {
        // Disables load-more so `onLoadMore` is no longer fired once the last page has arrived;
        // `hasNextPage()` turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showEmptyTip() {
        // The empty tip and the list are shown mutually exclusively; `hideEmptyTip()` reverses
        // both.
        vEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyTip() {
        mRecyclerView.setVisibility(View.VISIBLE);
        vEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoadingDialog() {
        mLoading.dismiss();
    }

    @Override
    public void setFilterSelected(boolean selected) {
        tvFilter.setSelected(selected);
        imgFilter.setSelected(selected);
    }


    @Override
    public Context getHttpTag() {
        return mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpUtil.cancelTag(mContext);
    }


    @Override
    public void hideLoading() {
        // Ends both refresh and load-more, since the callback does not say which one ran; this
        // lets the layout return to idle so the sort and filter guards accept taps again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int code, String message) {
        // Shows the server's message text as a toast; the code is not used in the toast.
        ToastUtil.getInstance().show(getActivity(), message);
    }
}
