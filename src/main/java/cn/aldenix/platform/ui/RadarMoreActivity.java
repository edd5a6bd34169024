/*
 * Shows a paged list of radar items for one parent id taken from the launching intent, and lets
 * the user refresh, load more, block a customer or turn one into a clue. initView attaches the
 * presenter, builds the list and refresh layout, then starts a refresh. The presenter answers
 * through the View callbacks, which toggle load-more, stop the spinners and redraw the list. Item
 * child clicks go through RadarItemClickUtil, whose block and transfer callbacks call the
 * presenter; success shows a clue dialog, or posts a sticky event and closes the screen.
 */
package cn.aldenix.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.ui.adapter.RadarListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.RadarMoreContract;
import cn.aldenix.platform.ui.presenter.RadarMorePresenter;
import cn.aldenix.platform.utils.RadarItemClickUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class RadarMoreActivity extends BaseMvpActivity<RadarMorePresenter> implements RadarMoreContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RadarListAdapter mRadarAdapter;

    private RxDialogLoading mLoading;

    /**
     * The Integer id matches putExtra's Serializable overload by subtyping, which Java picks
     * before trying unboxing to int. initView therefore reads it back with getSerializableExtra,
     * and a null id stays null.
     */
    public static void start(Context context, Integer id, String title) {
        context.startActivity(new Intent(context, RadarMoreActivity.class)
                .putExtra("extra_name", title)
                .putExtra("extra_id", id));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new RadarMorePresenter();
        // Attaching must come before setParentId and before the refresh started at the end of this
        // method, since both go through mPresenter.
        mPresenter.attachView(this);

        String title = getIntent().getStringExtra("extra_name");
        tvTitle.setText(title);

        Integer id = (Integer) getIntent().getSerializableExtra("extra_id");
        mPresenter.setParentId(id);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter wraps the list the presenter returns. refreshRadarList only calls
        // notifyDataSetChanged, so new rows appear only if the presenter changes that same list
        // object.
        mRadarAdapter = new RadarListAdapter(mPresenter.getInitRadarList());
        mRecyclerView.setAdapter(mRadarAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Each row after the first gets a negative top offset of 7dp in pixels, so it is
                // drawn overlapping the row above. Row 0 keeps zero offsets, so the list starts
                // flush.
                int offset = -ViewTools.dp2px(mContext, 7);
                if (position == 0) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.top = offset;
                    outRect.bottom = 0;
                }
            }
        });
        mRadarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RadarItem item = mRadarAdapter.getItem(position);
            // A null item means no data at that position, so the click is ignored rather than
            // passed on.
            if (item == null) {
                return;
            }
            // A new helper is built for each click and given the adapter, view, item and position.
            // It may call back into shieldCustomer or transferCustomer below.
            RadarItemClickUtil clickUtil = new RadarItemClickUtil(this, new RadarItemClickUtil.RadarClickListener() {
                @Override
                public void shieldCustomer(Integer id) {
                    // Blocking only reaches the presenter once the user presses the positive
                    // button; the negative button has no callback.
                    new MaterialDialog.Builder(mContext)
                            .content("确认屏蔽该用户的互动提醒")
                            .negativeText("取消")
                            .positiveText("屏蔽")
                            .onPositive((dialog, which) -> {
                                mPresenter.shieldCustomer(id);
                            }).show();
                }

                @Override
                public void transferCustomer(String url, String name, Integer customerid) {
                    mPresenter.transferCustomer(url, name, customerid);
                }
            });
            clickUtil.radarClickEvent(adapter, view, item, position);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshRadarList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadRadarList();
            }
        });
        // autoRefresh shows the refresh header and fires onRefresh, so the first page is requested
        // the same way as a pull-to-refresh.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void noNextPage(int page) {
        // Turning load-more off stops onLoadMore from firing until hasNextPage turns it back on;
        // the page argument is not used.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage(int page) {
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showRadarListLoading() {
    }

    @Override
    public void hideRadarListLoading() {
        // Both are finished because the view does not track whether the pending request came from
        // a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshRadarList() {
        mRadarAdapter.notifyDataSetChanged();
    }


    @Override
    public void onTransferCustomerSuccess(String url, String name, Integer customerid) {

        Dialog dialog = new Dialog(mContext, R.style.area_picker_dialog);
        dialog.setContentView(R.layout.dialog_clue_customer);
        TextView nameText = dialog.findViewById(R.id.tv_name);
        nameText.setText(name);

        ImageView imageView = dialog.findViewById(R.id.img_avatar);
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // The improve button opens the edit screen for the new customer without dismissing this
        // dialog; only the later button closes it.
        dialog.findViewById(R.id.tv_improve).setOnClickListener(v -> {
            //去完善客户信息
            CustomerEditClueActivity.start(mContext, customerid, true);
        });
        dialog.findViewById(R.id.tv_later).setOnClickListener(v -> {
            //稍后再说
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onShieldSuccess() {
        ToastUtil.getInstance().show(mContext, "线索已屏蔽");
        // Posted as sticky so a subscriber that registers after this screen finishes still
        // receives the event.
        EventBus.getDefault().postSticky(new MessageEvent(20002));
        finish();
    }

    @Override
    public void showLoading() {
        // The loading dialog is created on first use and reused after that.
        if (mLoading == null)
            mLoading = new RxDialogLoading(mContext);
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String errMsg) {
        ToastUtil.getInstance().show(this, errMsg);
    }


    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar_more;
    }
}
