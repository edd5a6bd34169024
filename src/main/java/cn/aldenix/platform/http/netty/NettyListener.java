/*
 * Callback contract through which the client reports connection status codes and received server
 * messages.
 */
package cn.aldenix.platform.http.netty;

public interface NettyListener {
    byte STATUS_CONNECT_ERROR = 0;
    byte STATUS_CONNECT_SUCCESS = 1;
    byte STATUS_CONNECT_CLOSED = 2;

	/**
	 * 当服务状态发生变化时触发
	 */
	public void onServiceStatusConnectChanged(int statusCode);

	public void onMessageResponse(String message);

}
