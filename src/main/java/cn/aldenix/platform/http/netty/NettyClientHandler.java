package cn.aldenix.platform.http.netty;

import android.content.Context;

import cn.aldenix.platform.http.netty.model.IMConstant;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.http.netty.model.IMMsgRequest;
import cn.aldenix.platform.utils.MLog;

import com.alibaba.fastjson.JSON;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

/**
 * Last handler of the chat pipeline: reports the connection to the listener, hands it each
 * decoded frame (a String), and sends a heartbeat when the line has been idle (IdleStateHandler,
 * 10 s).
 */
public class NettyClientHandler extends ChannelInboundHandlerAdapter {

    private final NettyListener listener;

    public NettyClientHandler(Context context, NettyListener listener) {
        this.listener = listener;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        reportConnected(ctx);
    }

    /**
     * NettyClient takes the channel (and counts as connected, which sendMessage checks) in its
     * connect future's listener; on a fast line the channel can turn active before that listener
     * has run, so success (which sends the credentials) waits until the client holds this channel.
     */
    private void reportConnected(ChannelHandlerContext ctx) {
        if (!ctx.channel().isActive()) return;
        NettyClient client = NettyClient.getInstance();
        if (client.getChannel() != ctx.channel() || !client.getConnectStatus()) {
            ctx.executor().schedule(() -> reportConnected(ctx), 5, TimeUnit.MILLISECONDS);
            return;
        }
        listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_SUCCESS);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof String) {
            listener.onMessageResponse((String) msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent && ((IdleStateEvent) evt).state() == IdleState.ALL_IDLE) {
            // 发送心跳
            IMMsgRequest heartbeat = new IMMsgRequest();
            heartbeat.setAction(IMConstant.IM_ACTION_REQUEST_HEARTBEAT);
            IMMsgBody body = new IMMsgBody();
            body.setChannel("APP");
            body.setSubject(IMConstant.IM_SUBJECT_EMPLOYEE);
            body.setSubjectId(NettyClient.getInstance().getUserIMId());
            heartbeat.setBody(body);
            ctx.channel().writeAndFlush(JSON.toJSONString(heartbeat));
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * An error closes the channel; NettyClient then reconnects.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        MLog.e("netty", "exceptionCaught:" + cause);
        ctx.close();
    }
}
