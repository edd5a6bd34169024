package cn.aldenix.platform.utils.socket.listener;

import okhttp3.Response;

import okio.ByteString;

/**
 * <pre>
 * 描述：WebSocket 监听器
 * </pre>
 */
public abstract class WsStatusListener {

    /**
     * WebSocket 打开时回调
     */
    public void onOpen(Response response) {

    }

    /**
     * 接收消息时回调
     *
     * @param text 文本消息
     */
    public void onMessage(String text) {

    }

    /**
     * 接收消息时回调
     *
     * @param bytes 二进制消息
     */
    public void onMessage(ByteString bytes) {

    }

    /**
     * WebSocket 重连时回调
     */
    public void onReconnect() {

    }

    /**
     * WebSocket 即将关闭时回调
     */
    public void onClosing(int code, String reason) {
    }

    /**
     * WebSocket 关闭时回调
     *
     * @param code   状态码
     * @param reason 原因
     */
    public void onClosed(int code, String reason) {

    }

    /**
     * WebSocket 连接失败时回调
     *
     * @param t        异常
     * @param response 响应
     */
    public void onFailure(Throwable t, Response response) {

    }
}
