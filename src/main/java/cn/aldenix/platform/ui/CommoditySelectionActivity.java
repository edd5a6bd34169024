/*
 * Shows a pull-to-refresh, pageable list of commodities filtered by one of five goods types, which
 * the user picks from a drop-down popup. The presenter owns the list. The adapter is built on the
 * presenter's list and redraws it when the presenter calls notifyList; notifyTotal,
 * setLoadMoreEnable and hideLoading update the rest of the screen. Tapping an item fills and opens
 * a send dialog. Confirming that dialog returns the chosen commodity and the dialog's object to
 * the caller with RESULT_OK and closes the screen. Leaving any other way returns RESULT_CANCELED.
 */
package cn.aldenix.platform.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.ui.adapter.CommoditySelectionAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CommoditySelectionContract;
import cn.aldenix.platform.ui.presenter.CommoditySelectionPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.IMSendDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CommoditySelectionActivity extends BaseMvpActivity<CommoditySelectionPresenter>
    implements CommoditySelectionContract.View {

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_type_count)
  TextView tvTotal;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.img_sort_arrow)
  View vSortArrow;
  @BindView(R.id.view_option)
  View vOption;

  private IMSendDialog mSendDialog;

  /**
   * The caller must supply an IMCustomerInfo. initView reads it from "extra_info" and uses it for
   * the dialog's avatar and name without a null check.
   */
  public static void start(Activity context, IMCustomerInfo info, int requestCode) {
    context.startActivityForResult(
        new Intent(context, CommoditySelectionActivity.class).putExtra("extra_info", info),
        requestCode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_commodity_selection;
  }

  @OnClick(R.id.tv_back)
  public void back() {
    // When AntiShake.check returns true the tap is ignored, so fast repeat taps do not trigger the
    // handler twice.
    if (AntiShake.check()) {
      return;
    }
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // The result is set before the default back handling, so both the back view and the system
    // back key give the caller RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);
    super.onBackPressed();
  }

  @OnClick({R.id.img_type_arrow, R.id.tv_type, R.id.tv_type_count})
  public void selectCommodityType() {
    if (AntiShake.check()) {
      return;
    }
    // The popup is toggled. The highlight set here is cleared by the dismiss listener in
    // initSortPopup, however the popup closes.
    if (mSortPopupWindow.isShowing()) {
      mSortPopupWindow.dismiss();
    } else {
      tvType.setSelected(true);
      vSortArrow.setSelected(true);
      mSortPopupWindow.showAsDropDown(vOption);
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void initView() {
    ButterKnife.bind(this);
    // The presenter has to exist before the adapter, because the adapter is built on
    // mPresenter.getData().
    mPresenter = new CommoditySelectionPresenter();
    mPresenter.attachView(this);
    IMCustomerInfo info = (IMCustomerInfo) getIntent().getSerializableExtra("extra_info");
    // initSortPopup creates mSortPopupWindow. It must run before selectCommodityType can be
    // tapped, or the popup would still be null.
    initSortPopup();
    mSendDialog = new IMSendDialog(mContext);
    mSendDialog.setUserAvatar(info.getAvatar());
    mSendDialog.setUserName(info.getName());
    // On send, the result carries selResult (the last tapped item) as "extra_data" and the
    // dialog's own object as "extra_info".
    mSendDialog.setOnSendClickListener(info1 -> {
      Intent data = new Intent();
      data.putExtra("extra_data", selResult);
      data.putExtra("extra_info", info1);
      setResult(RESULT_OK, data);
      finish();
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mAdapter = new CommoditySelectionAdapter(mPresenter.getData());
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // position indexes the presenter's list, the same list the adapter shows, so it maps
      // straight to the tapped row.
      CommodityBean commodityBean = (CommodityBean) mPresenter.getData().get(position);
      selResult = commodityBean;
      mSendDialog.setContent(commodityBean);
      mSendDialog.show();
    });
    @SuppressLint("InflateParams") View inflate =
        getLayoutInflater().inflate(R.layout.view_empty_tip1, null);
    TextView tvTip = inflate.findViewById(R.id.tv_tip);
    tvTip.setText(R.string.commodity_empty_tip);
    ImageView imgEmpty = inflate.findViewById(R.id.img_empty);
    imgEmpty.setImageResource(R.drawable.ic_empty_goods_list);
    // The adapter shows this tip view in place of rows when the list is empty.
    mAdapter.setEmptyView(inflate);
    recyclerView.setAdapter(mAdapter);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // getList gets false for load-more and true for pull-to-refresh.
        mPresenter.getList(false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getList(true);
      }
    });
    // autoRefresh triggers onRefresh, which makes the first getList(true) call when the screen
    // opens.
    refreshLayout.autoRefresh();
  }

  @SuppressWarnings("ConstantConditions")
  @SuppressLint("InflateParams")
  private void initSortPopup() {
    View inflate = getLayoutInflater().inflate(R.layout.popup_commodity_sort, null);
    mSortPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // The type label and arrow lose their highlight on every dismiss: after choosing an option,
    // after cancel, or after a tap outside the popup.
    mSortPopupWindow.setOnDismissListener(() -> {
      tvType.setSelected(false);
      vSortArrow.setSelected(false);
    });
    // A single handler serves all five options. It first clears the row marked by the old
    // mSortType, then marks the tapped one. For example, with mSortType 1, tapping view_sort_type3
    // hides tick 1, sets mSortType to 3, shows tick 3 and sets the label to online_display.
    View.OnClickListener onClickListener = v -> {
      //刷新原有选择
      switch (mSortType) {
        case 1:
          inflate.findViewById(R.id.tv_sort_type1).setSelected(false);
          inflate.findViewById(R.id.img_tick1).setVisibility(View.GONE);
          break;
        case 2:
          inflate.findViewById(R.id.tv_sort_type2).setSelected(false);
          inflate.findViewById(R.id.img_tick2).setVisibility(View.GONE);
          break;
        case 3:
          inflate.findViewById(R.id.tv_sort_type3).setSelected(false);
          inflate.findViewById(R.id.img_tick3).setVisibility(View.GONE);
          break;
        case 4:
          inflate.findViewById(R.id.tv_sort_type4).setSelected(false);
          inflate.findViewById(R.id.img_tick4).setVisibility(View.GONE);
          break;
        case 5:
          inflate.findViewById(R.id.tv_sort_type5).setSelected(false);
          inflate.findViewById(R.id.img_tick5).setVisibility(View.GONE);
          break;
        default:
          break;
      }
      //记录选择
      switch (v.getId()) {
        case R.id.view_sort_type1:
          mSortType = 1;
          inflate.findViewById(R.id.tv_sort_type1).setSelected(true);
          inflate.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
          tvType.setText(R.string.all_commodity);
          break;
        case R.id.view_sort_type2:
          mSortType = 2;
          inflate.findViewById(R.id.tv_sort_type2).setSelected(true);
          inflate.findViewById(R.id.img_tick2).setVisibility(View.VISIBLE);
          tvType.setText(R.string.online_pay);
          break;
        case R.id.view_sort_type3:
          mSortType = 3;
          inflate.findViewById(R.id.tv_sort_type3).setSelected(true);
          inflate.findViewById(R.id.img_tick3).setVisibility(View.VISIBLE);
          tvType.setText(R.string.online_display);
          break;
        case R.id.view_sort_type4:
          mSortType = 4;
          inflate.findViewById(R.id.tv_sort_type4).setSelected(true);
          inflate.findViewById(R.id.img_tick4).setVisibility(View.VISIBLE);
          tvType.setText(R.string.virtual_goods);
          break;
        case R.id.view_sort_type5:
          mSortType = 5;
          inflate.findViewById(R.id.tv_sort_type5).setSelected(true);
          inflate.findViewById(R.id.img_tick5).setVisibility(View.VISIBLE);
          tvType.setText(R.string.personal_goods);
          break;
        default:
          break;
      }
      // The new type is given to the presenter before autoRefresh, so the reload uses the chosen
      // filter.
      mSortPopupWindow.dismiss();
      mPresenter.setGoodsType(mSortType);
      refreshLayout.autoRefresh();
    };
    inflate.findViewById(R.id.view_sort_type1).setOnClickListener(onClickListener);
    inflate.findViewById(R.id.view_sort_type2).setOnClickListener(onClickListener);
    inflate.findViewById(R.id.view_sort_type3).setOnClickListener(onClickListener);
    inflate.findViewById(R.id.view_sort_type4).setOnClickListener(onClickListener);
    inflate.findViewById(R.id.view_sort_type5).setOnClickListener(onClickListener);
    //取消
    inflate.findViewById(R.id.view_cancel).setOnClickListener(v -> mSortPopupWindow.dismiss());
    //默认选择所有商品
    inflate.findViewById(R.id.tv_sort_type1).setSelected(true);
    // The starting highlight is on row 1, matching mSortType's start value of 1, so the first
    // choice clears the right row.
    inflate.findViewById(R.id.img_tick1).setVisibility(View.VISIBLE);
  }

  ///////////////////////////////////////////////////////////////////////////
  // MVP
  ///////////////////////////////////////////////////////////////////////////

  private int mSortType = 1;
  private PopupWindow mSortPopupWindow;
  private CommoditySelectionAdapter mAdapter;

  @Override
  public void setLoadMoreEnable(boolean enable) {
    // Whether more pages can be loaded is decided by the presenter, not by this screen.
    refreshLayout.setEnableLoadMore(enable);
  }

  @Override
  public void notifyList() {
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void notifyTotal(int total) {
    // The count is wrapped for the label; for example, a total of 12 becomes "(共12件)".
    String s = "(共" + total + "件)";
    tvTotal.setText(s);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
    // Both finish calls are made, so whichever of refresh or load-more was running stops its
    // indicator.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtil.getInstance().show(mContext, msg);
  }

  @Override
  public Context getHttpTag() {
    // The activity itself is the tag passed with network requests.
    return this;
  }

  /**
   * selResult stays null until an item is tapped. The send dialog is only shown from that tap,
   * which sets selResult first.
   */
  private CommodityBean selResult;

}
