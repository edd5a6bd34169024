/*
 * Lists IM chat records and keeps the list in step with a presenter. initView binds views,
 * registers with EventBus and attaches a MessageListPresenter. It hands the presenter's list to
 * the adapter, so the presenter fills that shared list and the fragment only tells the adapter to
 * redraw. Stored records load first; then autoRefresh fires the refresh listener, which asks the
 * presenter for the list again. An EventBus event with code 1006 reloads stored records, and the
 * registration is undone in onDestroy.
 */
package cn.aldenix.platform.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.adapter.MessageRecordAdapter;
import cn.aldenix.platform.ui.base.BaseMvpFragment;
import cn.aldenix.platform.ui.contract.MessageListContract;
import cn.aldenix.platform.ui.presenter.MessageListPresenter;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseMvpFragment<MessageListPresenter> implements MessageListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shares its data list with the presenter, so changes the presenter makes appear once
     * notifyList runs.
     */
    private MessageRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so initView must not run again before onDestroy.
        EventBus.getDefault().register(this);
        // The presenter must be attached before getList and the load calls below use it.
        mPresenter = new MessageListPresenter();
        mPresenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MessageRecordAdapter(mPresenter.getList());
        // The adapter shows this view whenever the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip1, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPresenter.loadMessageList();
        });
        // Only pull-to-refresh is offered, and each refresh reloads the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        //列表监听事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //设置点击消息已读
            IMChatRecordEntity entity = (IMChatRecordEntity) mPresenter.getList().get(position);
            // Clears the unread badge on the record in place and redraws only that row before
            // opening the chat.
            entity.setUnreadCount(0);
            mAdapter.notifyItemChanged(position);

            mPresenter.openIMChat(entity, mContext);
        });
        // Shows stored records at once; autoRefresh then triggers the refresh listener above,
        // which calls loadMessageList.
        mPresenter.loadLocalMessageList();
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUnReadCount(int unReadSize) {
        // getActivity() is null while the fragment is detached, and the count is then dropped.
        if (getActivity() == null) {
            return;
        }
        // Only MainActivity shows the unread total; any other host ignores it.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setUnreadIMMessageCount(unReadSize);
        }
    }

    @Override
    public Context getHttpTag() {
        // The fragment's context serves as the tag for its HTTP requests.
        return mContext;
    }

    private RxDialogLoading mLoading;

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        MLog.v("message list: " + msg);
    }

    /**
     * Delivered on the main thread, so the presenter call and list update here need no thread
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event == null) {
            return;
        }

        // event code 1006: reload the locally stored message list
        if (1006 == event.getMsg_code()) {
            mPresenter.loadLocalMessageList();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy works whether or not initView registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
