/*
 * Contract for a WebSocket connection holder: start and stop connecting, query connection and an
 * integer status, expose the okhttp WebSocket, and send text or binary messages.
 */
package cn.aldenix.platform.utils.socket;

import okhttp3.WebSocket;

import okio.ByteString;

public interface IWsManager {
    int getCurrentStatus();
    void setCurrentStatus(int currentStatus);
    /**
     * 开始连接
     */
    void startConnect();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * 判断是否连接
     */
    boolean isWsConnected();


    /**
     * 获取连接实例
     */
    WebSocket getWebSocket();

    /**
     * 发送消息
     */
    boolean sendMessage(String msg);

    /**
     * 发送消息
     */
    boolean sendMessage(ByteString byteString);
}
