/*
 * Ties the shared NettyClient to an app component. init() registers this object as the listener,
 * opens a connection and watches connectivity broadcasts so it reconnects when Wi-Fi or mobile
 * data comes back. A success status leads to sendAuthor(). Any other status becomes a
 * MSG_NET_WORK_ERROR notifyData(), and server messages arrive as MSG_FROM_SERVER. destroy()
 * unregisters the receiver and stops the client without further retries.
 */
package cn.aldenix.platform.http.netty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.aldenix.platform.utils.MLog;

public abstract class NettyService implements NettyListener {
    private NetworkReceiver receiver;
    public static final String TAG = NettyService.class.getName();
    private static final String CHANNEL_ID = "netty_service_aldenix";

    public void init(Context context) {
        NettyClient.getInstance().setListener(this);
        connect(context);

        // A repeated init() drops the earlier receiver first, so only one stays registered.
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /**
     * 应用销毁时 取消绑定
     * @param context
     */
    public void destroy(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        NettyClient.getInstance().setReconnectNum(0);
        NettyClient.getInstance().disconnect();
    }


    /**
     * 和服务器建立socket
     */
    private void connect(Context context) {
        // Disconnecting first clears isConnect and forgets the old thread, so connect() starts a
        // fresh one. If the old thread still holds the client's lock, the new thread waits for it.
        NettyClient.getInstance().disconnect();
        if (!NettyClient.getInstance().getConnectStatus()) {
            NettyClient.getInstance().connect(context);
        }
    }


    /**
     * 建立连接后 发送授权信息
     */
    protected abstract void  sendAuthor();


    /**
     * 数据回调 interface
     */
    protected abstract void notifyData(int type,String message);

    @Override
    public void onMessageResponse(String message) {
        notifyData(NettyClient.MSG_FROM_SERVER, message);
    }

    @Override
    public void onServiceStatusConnectChanged(int statusCode) {
        // Only STATUS_CONNECT_SUCCESS leads to authorization; STATUS_CONNECT_ERROR and
        // STATUS_CONNECT_CLOSED both report a network error.
        if (statusCode == STATUS_CONNECT_SUCCESS) {
            MLog.e("netty", "connect sucessful");
            sendAuthor();
        } else {
            MLog.e("netty", "connect fail statusCode = " + statusCode);
            notifyData(NettyClient.MSG_NET_WORK_ERROR, "服务器连接失败");
        }
    }


    /**
     * 网络监听  1、网络切换时连接服务器 2、重置连接次数
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The last connectivity state comes at once on registering; init() has just connected.
            if (isInitialStickyBroadcast()) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is null when no network is active, and then nothing happens; losing the network
            // leaves recovery to the client's retry loop.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null
                    && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {//connect network
                // Restarts the connection even if one is open, since connect() disconnects first.
                connect(context);
                Log.e(TAG, "connecting ...");
            }
        }
    }



}
