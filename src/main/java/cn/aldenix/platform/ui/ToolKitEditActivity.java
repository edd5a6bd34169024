/*
 * Lets the user edit their tool list. The top grid holds "my tools" and supports drag reordering;
 * tapping an item removes it, with a floor of three. The lower list shows tool categories; picking
 * a tool appends it to the grid, with a ceiling of 11 and no duplicates. The presenter fills both
 * lists through initMyTool and initMoreTool. Complete submits the grid's current data, and
 * editSuccess posts a sticky MessageEvent with code 10006 before closing; ToolKitListActivity uses
 * that event to reload.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.adapter.ToolEditItemAdapter;
import cn.aldenix.platform.ui.adapter.ToolEditMoreAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.ToolKitEditContract;
import cn.aldenix.platform.ui.presenter.ToolKitEditPresneter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的工具列表编辑界面
 */
public class ToolKitEditActivity extends BaseMvpActivity<ToolKitEditPresneter> implements ToolKitEditContract.View {


    @BindView(R.id.my_tool_list)
    RecyclerView mToolsList;

    @BindView(R.id.more_tool_list)
    RecyclerView mMoreToolsList;

    private ToolEditItemAdapter mToolAdapter;
    private ToolEditMoreAdapter mToolMoreAdapter;
    /**
     * Drag is allowed in all four directions with swipe flags of 0, so items can only be reordered
     * by dragging. onMove and onChildDraw use mToolAdapter, which exists only after initMyTool has
     * run.
     */
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Refuses a move onto a holder of a different view type, so items only swap with
            // others of the same type.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            mToolAdapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 横向滑动时逐渐变透明
                float width = viewHolder.itemView.getWidth();
                // Fades the row as it slides sideways: on a 400 px wide item, dX of -100 gives
                // alpha 1 - 100/400 = 0.75. The row's translation is set directly instead of
                // calling super.
                float alpha = 1.0f - Math.abs(dX) / width;
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolKitEditActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_cancel)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_complete)
    public void onCompleteClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // Sends the grid's current items, in their dragged order, to the presenter.
        mPresenter.submit(mToolAdapter.getData());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new ToolKitEditPresneter();
        mPresenter.attachView(this);
        // Four columns for the user's tools; the category list below is vertical.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
        mToolsList.setLayoutManager(gridLayoutManager);
        mMoreToolsList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        // Only the user's grid gets drag handling; the category list is not draggable.
        itemTouchHelper.attachToRecyclerView(mToolsList);
        mPresenter.init();
    }

    @Override
    public void initMyTool(List<AppTool> list) {
        mToolAdapter = new ToolEditItemAdapter(R.layout.item_tool_edit, list,true);
        mToolsList.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Keeps at least three tools: with 4 items a tap removes one and leaves 3; with 3 the
            // toast shows and nothing is removed. The removal uses the list passed in, and the
            // adapter is told which position went.
            if(list.size() <= 3){
                ToastUtil.getInstance().show(mContext,"至少保留3个应用");
                return;
            }
            list.remove(position);
            adapter.notifyItemRemoved(position);
        });
    }

    @Override
    public void initMoreTool(List<AppToolType> list) {
        mToolMoreAdapter = new ToolEditMoreAdapter(R.layout.item_tool_type_edit,list);
        mMoreToolsList.setAdapter(mToolMoreAdapter);
        mToolMoreAdapter.setOnItemClickListner(tool -> {
            // Caps the grid at 11: with 10 items one more can be added, and at 11 the toast shows.
            // This listener reads mToolAdapter, so initMyTool must have run before a tap.
            if (mToolAdapter.getItemCount() >= 11) {
                ToastUtil.getInstance().show(mContext, "最多添加11个应用");
                return;
            }
            // A tool already in the grid, by the list's contains check, is ignored without a
            // message.
            if (!mToolAdapter.getData().contains(tool)) {
                mToolAdapter.addData(tool);
                mToolAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void editSuccess() {
        // Sticky, so the event is still delivered to a subscriber that registers after this
        // activity finishes.
        EventBus.getDefault().postSticky(new MessageEvent(10006));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public Context getHttpTag() {
        // Returns null as the request tag, unlike SettingActivity, which returns itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_edit;
    }
}
