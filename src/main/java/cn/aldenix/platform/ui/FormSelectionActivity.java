/*
 * Lets the user pick a form from a pageable list and send it with a message to a customer, then
 * returns both to the caller. start passes the customer info, which initView reads to fill in the
 * send dialog's avatar and name. Tapping a row stores that item and opens the dialog with it; the
 * dialog's send callback puts the stored item and the typed message into the result and finishes.
 * The presenter owns the list and paging and calls back through setLoadMoreEnable, notifyList,
 * hideLoading and onError. The back view and the system back button both end with RESULT_CANCELED.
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
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.ui.adapter.FormSelectionAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FormSelectionContract;
import cn.aldenix.platform.ui.presenter.FormSelectionPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.IMSendDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FormSelectionActivity extends BaseMvpActivity<FormSelectionPresenter> implements FormSelectionContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FormSelectionAdapter mAdapter;
    private IMSendDialog mSendDialog;
    private FormItem selResult;

    /**
     * On return the caller gets the picked FormItem under "extra_data" and the message under
     * "extra_info"; on launch, "extra_info" carries the IMCustomerInfo instead.
     */
    public static void start(Activity activity, IMCustomerInfo info, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FormSelectionActivity.class).putExtra("extra_info", info), requestCode);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        if (AntiShake.check())
            return;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new FormSelectionPresenter();
        mPresenter.attachView(this);
        IMCustomerInfo info = (IMCustomerInfo) getIntent().getSerializableExtra("extra_info");
        mSendDialog = new IMSendDialog(this.mContext);
        mSendDialog.setUserAvatar(info.getAvatar());
        mSendDialog.setUserName(info.getName());
        // selResult is set just before a row tap opens the dialog, so when send is pressed it
        // holds the item the dialog is showing.
        mSendDialog.setOnSendClickListener(msg -> {
            Intent data = new Intent();
            data.putExtra("extra_data", selResult);
            data.putExtra("extra_info", msg);
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FormSelectionAdapter(mPresenter.getList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item comes from the presenter's list, the same list the adapter was built on, so
            // the tapped position indexes it directly.
            FormItem item = mPresenter.getList().get(position);
            selResult = item;
            mSendDialog.setContent(item);
            mSendDialog.show();
        });
        View view = getLayoutInflater().inflate(R.layout.view_empty_tip1, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.activity_form_empty_tip);
        ImageView imgEmpty = view.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.ic_empty_dynamic_list);
        mAdapter.setEmptyView(view);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                // A negative bottom offset of 5dp pulls each following row up, so rows overlap
                // slightly instead of being spaced apart.
                outRect.bottom = ViewTools.dp2px(mContext, -5);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The flag tells the presenter whether this is a refresh (true) or a load-more
                // (false).
                mPresenter.getList(true);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                mPresenter.getList(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void setLoadMoreEnable(final boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.getInstance().show(mContext, message);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_selection;
    }
}
