/*
 * Runs one customer's chat. initView builds the presenter from the IMCustomerInfo extra, registers
 * for EventBus and asks for the first page. After that, changes to the message list go through the
 * presenter, which calls notifyList or toBottom. Sends start in three places: the send button for
 * text, onActivityResult for items picked from the more-menu screens, and onResendClick for a
 * message already in the list. Incoming messages arrive as EventBus events on the main thread and
 * are filtered to this customer before they are added. The subscription lasts from initView until
 * onDestroy.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.adapter.IMChatAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.IMChatContract;
import cn.aldenix.platform.ui.presenter.IMChatPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.view.SimpleAppsGridView;
import cn.aldenix.platform.view.chatrow.listener.MessageListItemClickListener;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 与一个客户的聊天页: the presenter's list (newest first) shown in a reversed list, text sent from
 * the input bar, photos/coupons/forms/products/brochures from the more-menu, and the messages
 * IMService posts (1000) added as they arrive. 1001/1002 hide and show the disconnected tip.
 */
public class IMChatActivity extends BaseMvpActivity<IMChatPresenter> implements IMChatContract.View {

    /**
     * These are the request codes for the five picker screens. onActivityResult routes on them,
     * and any other code returns without sending anything.
     */
    private static final int REQUEST_CODE_IMAGE = 1101;
    private static final int REQUEST_CODE_COUPON = 1102;
    private static final int REQUEST_CODE_FORM = 1103;
    private static final int REQUEST_CODE_COMMODITY = 1104;
    private static final int REQUEST_CODE_BROCHURE = 1105;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_connect_state)
    TextView tvConnectState;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.view_more)
    SimpleAppsGridView vMore;

    private IMChatAdapter mAdapter;
    /**
     * Read once from the intent and used for the title, the presenter, every picker screen and the
     * filter on incoming events.
     */
    private IMCustomerInfo customerInfo;

    public static void start(Context context, IMCustomerInfo customerInfo) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("extra_info", customerInfo);
        // IMClient may start it from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_chat;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The extra must be present, because customerInfo is dereferenced straight away for the
        // title.
        customerInfo = (IMCustomerInfo) getIntent().getSerializableExtra("extra_info");
        mPresenter = new IMChatPresenter(customerInfo);
        mPresenter.attachView(this);
        // onDestroy removes this registration.
        EventBus.getDefault().register(this);

        tvTitle.setText(customerInfo.getName());
        // The tip starts from the client's current connection state. After that, the code here
        // changes it only on the connected and disconnected events.
        tvConnectState.setVisibility(NettyClient.getInstance().getConnectStatus() ? View.GONE : View.VISIBLE);

        // Newest message is index 0, so the list is drawn bottom-up.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new IMChatAdapter(mContext, mPresenter.getData(), customerInfo);
        mAdapter.setItemClickListener(new MessageListItemClickListener() {
            @Override
            public void onBubbleClick(IMMessageEntity message) {
                // Only photo bubbles react to a tap. A photo whose attr has no img_url opens
                // nothing.
                if ("PHOTO".equals(message.getMsgType())) {
                    Map<String, String> attr = message.getAttr();
                    if (!TextUtils.isEmpty(attr.get("img_url"))) {
                        PhotoViewActivity.startFromNet(mContext, "", attr.get("img_url"));
                    }
                }
            }

            @Override
            public void onResendClick(IMMessageEntity message) {
                mPresenter.resendMessage(message);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Pulling down at the top loads the older page (the end of the list).
        refreshLayout.setEnableLoadMore(false);
        // The false argument asks for the next older page, while the first call at the end of
        // initView passes true.
        refreshLayout.setOnRefreshListener(refresh -> mPresenter.loadIMMessageList(false));

        // Menu ids 1 to 5 open the image picker and then the coupon, form, product and brochure
        // screens. The panel hides first, so an unknown id only hides it.
        vMore.setOnMoreMenuClickListener(appData -> {
            vMore.setVisibility(View.GONE);
            switch (appData.getId()) {
                case 1:
                    BoxingUtil.openImageBoxing(this, REQUEST_CODE_IMAGE);
                    break;
                case 2:
                    CouponSelectionActivity.start(this, customerInfo, REQUEST_CODE_COUPON);
                    break;
                case 3:
                    FormSelectionActivity.start(this, customerInfo, REQUEST_CODE_FORM);
                    break;
                case 4:
                    CommoditySelectionActivity.start(this, customerInfo, REQUEST_CODE_COMMODITY);
                    break;
                case 5:
                    BrochureSelectionActivity.start(this, customerInfo, REQUEST_CODE_BROCHURE);
                    break;
            }
        });

        // Asks for the first page, then clears the unread count for this conversation now that it
        // is on screen.
        mPresenter.loadIMMessageList(true);
        mPresenter.clearUnReadMessage();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // A tap that AntiShake.check() flags is dropped.
        if (AntiShake.check()) {
            return;
        }
        onBackPressed();
    }

    @OnClick(R.id.tv_send)
    public void send() {
        // The text is read before the field is cleared and goes to the presenter as typed, blank
        // or not.
        mPresenter.sendTextMessage(etMessage.getText().toString());
        etMessage.setText("");
    }

    @OnClick(R.id.img_more)
    public void more() {
        // Toggles the panel. Picking a menu item also hides it.
        vMore.setVisibility(vMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // Only the first selected image's path is sent. This case returns early, so no note
            // text follows and the list is not scrolled here.
            case REQUEST_CODE_IMAGE:
                List<BaseMedia> medias = BoxingUtil.getResult(data);
                if (medias != null && medias.size() > 0) {
                    mPresenter.sendImageMessage(medias.get(0).getPath());
                }
                return;
            case REQUEST_CODE_COUPON:
                // Each remaining picker returns its chosen item under extra_data and the typed
                // note under extra_info. The cast must match the request code.
                mPresenter.sendCouponMessage((Coupon) data.getSerializableExtra("extra_data"));
                break;
            case REQUEST_CODE_FORM:
                mPresenter.sendFormMessage((FormItem) data.getSerializableExtra("extra_data"));
                break;
            case REQUEST_CODE_COMMODITY:
                mPresenter.sendCommodityMessage((CommodityBean) data.getSerializableExtra("extra_data"));
                break;
            case REQUEST_CODE_BROCHURE:
                mPresenter.sendBrochureMessage((Brochure) data.getSerializableExtra("extra_data"));
                break;
            default:
                return;
        }
        // The note typed in the send dialog follows as a text message; an empty one is not sent.
        mPresenter.sendTextMessage(data.getStringExtra("extra_info"));
        // Scrolls to index 0, the newest end, after the item and note have been handed to the
        // presenter.
        toBottom();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so views can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getMsg_code()) {
            case IMClient.EVENTBUS_IM_REFRESH:
                IMMessageEntity message = (IMMessageEntity) event.getObj();
                // A message event with no entity, or one for another customer id, is ignored.
                if (message == null || !TextUtils.equals(message.getCustomerId(), customerInfo.getCustomerId())) {
                    return;
                }
                // Example: a new message from this customer is handed to the presenter, and
                // toBottom then scrolls to position 0 so it is in view.
                mPresenter.addReceivedMessage(message);
                toBottom();
                // Seen here, so it does not count as unread.
                IMClient.getInstance().setConversationUnReadNum(customerInfo.getCustomerId(), 0);
                mPresenter.clearUnReadMessage();
                break;
            case IMClient.EVENTBUS_IM_CONNECTED:
                tvConnectState.setVisibility(View.GONE);
                break;
            case IMClient.EVENTBUS_IM_DISCONNECTED:
                tvConnectState.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void notifyList() {
        // Send results arrive on the socket thread.
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Only the pull-to-refresh spinner is stopped, because load-more was disabled in initView.
     */
    @Override
    public void onLoadFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toBottom() {
        // Position 0 is the bottom edge of the reversed layout.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {
        // The code is ignored and only the message is toasted.
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when initView never reached register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
