/*
 * Handles the instant-messaging side of a Netty connection. sendAuthor builds an "appconnect"
 * request that identifies the logged-in user as an APP-channel EMPLOYEE and sends it as JSON, and
 * notifyData receives each server message. Messages in state 1 are parsed into an IMMsgResponse
 * and dispatched by action in postMessage, while any other state is forwarded raw as event 1002. A
 * successful connect_result stores the returned UUID, which the next sendAuthor sends back as
 * reconnectUUID, and chat messages are saved through IMClient and announced on EventBus.
 */
package cn.aldenix.platform.http.netty.service;

import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.http.netty.NettyService;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.http.netty.model.IMMsgRequest;
import cn.aldenix.platform.http.netty.model.IMMsgResponse;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.MLog;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IMService extends NettyService {

    public final static int IM_SERVICE_ERROR = 40100;
    private static IMService instance;

    private IMService() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static IMService getInstance() {
        if (instance == null) {
            instance = new IMService();
        }
        return instance;
    }

    @Override
    protected void sendAuthor() {
        UserBasicInfo user = UserUtil.getInstance().getUserInfo();
        // Nothing is sent until the user has an id, and getUserInfo is assumed to return a
        // non-null user.
        if (user.getId() == null) return;
        IMMsgRequest msg = new IMMsgRequest();
        msg.setAction("appconnect");
        IMMsgBody body = new IMMsgBody();
        body.setChannel("APP");
        body.setSubject("EMPLOYEE");
        body.setSubjectId(String.valueOf(user.getId()));
        body.setUniqueId(user.getUserId());
        // This is the UUID saved by the last successful connect_result. It is only attached when
        // it is non-empty, so a first connection omits reconnectUUID.
        String uuid = IMUserUtil.getInstance().getIMUuid();
        if (!TextUtils.isEmpty(uuid)) {
            body.setReconnectUUID(uuid);
        }
        msg.setBody(body);
        NettyClient.getInstance().sendMessage(JSON.toJSONString(msg), null);//发送凭证
    }

    @Override
    protected void notifyData(int connectState, String message) {
        MLog.e("netty", "返回消息:" + message);
        // Only state 1 is parsed as JSON. Any other state wraps the raw text under the key "info"
        // and posts it as event 1002 from IMService.
        if (1 == connectState) {
            postMessage(JSON.parseObject(message, IMMsgResponse.class));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("info", message);
            EventBus.getDefault().post(new MessageEvent(IMService.class, 1002, map));
        }
    }

    private void postMessage(IMMsgResponse response) {
        if (response == null) return;
        IMMsgBody body = response.getBody();
        if (body == null) return;
        // Maps the action string to a code. Unknown actions keep -1 and match no case below, so
        // they are ignored. A null action would throw NullPointerException, because switching on a
        // null String throws.
        int action = -1;
        switch (response.getAction()) {
            case "connect_result":
                action = 0;
                break;
            case "heartbeat_result":
                action = 1;
                break;
            case "mandatory_lower_line":
                action = 2;
                break;
            case "chat":
                action = 3;
                break;
        }
        switch (action) {
            case 0:
                if (body.isSuccess()) {//成功
                    // On success the body's message field carries the UUID used for later
                    // reconnects.
                    String uuid = body.getMessage();
                    if (!TextUtils.isEmpty(uuid)) {
                        IMUserUtil.getInstance().setIMUuid(uuid);
                    }
                    EventBus.getDefault().post(new MessageEvent(IMService.class, 1001));
                } else {
                    // On failure the user is logged out from the current activity, using the
                    // server's message or a default text saying the account was logged in
                    // elsewhere.
                    String message = TextUtils.isEmpty(body.getMessage()) ? "您的账号已在其他地方登录，如果不是本人请尽快联系管理员!" : body.getMessage();
                    UserUtil.getInstance().logout(ActivityManager.getInstance().currentActivity(), message);
                }
                break;
            // Heartbeat and forced-offline results are recognised but trigger nothing here.
            case 1:
                break;
            case 2:
                break;
            case 3:
                IMMessageEntity msg = body.getIMMessageEntity();
                if (msg == null) return;
                if (msg.getDirect() == 0) {//自己发送的消息
                    msg.getMessage();
                }
                // This is queried before saveReceivedMessage, so it reflects whether the id was
                // known before this delivery.
                boolean isHas = IMClient.getInstance().hasMsgId(msg.getMsgId());
                IMClient.getInstance().saveReceivedMessage(msg);
                // Event 1000 hands the saved entity to listeners, whatever its direction.
                MessageEvent messageEvent = new MessageEvent(AldenixApplication.class, 1000);
                messageEvent.setObj(msg);
                EventBus.getDefault().post(messageEvent);
                // Messages with direct 0, marked in the code as sent by the user, always post
                // 1006. Other messages post it only the first time their id is seen, so a
                // redelivered message does not refresh the unread count twice.
                if (msg.getDirect() == 0) {
                    EventBus.getDefault().post(new MessageEvent(1006));
                } else {//不是本人自己发送的消息通知更新未读数量
                    //已处理过的消息不再通知
                    if (!isHas) {
                        EventBus.getDefault().post(new MessageEvent(1006));
                    }
                }
                break;
        }
    }
}
