/*
 * Lets the user pick a coupon and send it to a chat customer. The caller passes an IMCustomerInfo
 * under extra_info, and its avatar and name are shown in an IMSendDialog. Tapping a coupon stores
 * it in selResult and opens the dialog with it. The dialog's send callback returns RESULT_OK with
 * the coupon under extra_data and the callback's own info under extra_info, while going back
 * returns RESULT_CANCELED. The presenter owns the coupon list, loads it through getList(boolean),
 * and reports back through notifyList, setLoadMoreEnable and hideLoading; autoRefresh at the end
 * of initView starts the first load.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.ui.adapter.CouponSelectionAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CouponSelectionContract;
import cn.aldenix.platform.ui.presenter.CouponSelectionPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.IMSendDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CouponSelectionActivity extends BaseMvpActivity<CouponSelectionPresenter> implements CouponSelectionContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CouponSelectionAdapter mAdapter;
    private IMSendDialog mSendDialog;
    /**
     * The most recently tapped coupon; it is set before the dialog opens and read when send is
     * pressed.
     */
    private Coupon selResult;

    /**
     * The info is stored under extra_info, the key initView reads back.
     */
    public static void start(Activity context, IMCustomerInfo info, int reqCode) {
        Intent intent = new Intent(context, CouponSelectionActivity.class);
        intent.putExtra("extra_info", info);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_selection;
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Routing through onBackPressed gives the back button the same cancelled result as the
        // system back key.
        if (AntiShake.check()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CouponSelectionPresenter();
        mPresenter.attachView(this);

        // initView expects this extra to be present; start() always puts it.
        IMCustomerInfo extra_info = (IMCustomerInfo) getIntent().getSerializableExtra("extra_info");

        mSendDialog = new IMSendDialog(mContext);
        mSendDialog.setUserAvatar(extra_info.getAvatar());
        mSendDialog.setUserName(extra_info.getName());
        mSendDialog.setOnSendClickListener(info -> {
            Intent intent = new Intent();
            intent.putExtra("extra_data", selResult);
            // The info comes from the dialog's callback argument, not from the extra read at
            // startup.
            intent.putExtra("extra_info", info);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CouponSelectionAdapter(mPresenter.getList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the presenter's list, which is the list the adapter was built
            // on.
            selResult = ((Coupon) mPresenter.getList().get(position));
            mSendDialog.setContent(selResult);
            mSendDialog.show();
        });

        // Inflated without a parent; the adapter displays it while the coupon list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip1, null);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.coupon_empty_tip);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_order_list);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 5dp above it and 10dp on each side, converted to pixels for this
                // context.
                outRect.top = ViewTools.dp2px(mContext, 5);
                outRect.left = ViewTools.dp2px(mContext, 10);
                outRect.right = ViewTools.dp2px(mContext, 10);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // onLoadMore passes false and onRefresh passes true, so the flag chooses between
                // the next page and a reload from the start.
                mPresenter.getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getList(true);
            }
        });

        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setLoadMoreEnable(boolean isEnabled) {
        // The presenter calls this to turn load-more on or off.
        refreshLayout.setEnableLoadMore(isEnabled);
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        // Both indicators are finished, because the same callback ends either a refresh or a
        // load-more.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int errCode, String errorMsg) {
        ToastUtil.getInstance().show(mContext, errorMsg);
    }

    @Override
    public Context getHttpTag() {
        // The activity serves as the tag for this screen's requests.
        return this;
    }
}
