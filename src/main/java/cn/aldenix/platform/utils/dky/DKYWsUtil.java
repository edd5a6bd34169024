/*
 * Keeps one WebSocket to the DKY server open through a single shared instance. startConnect clears
 * the manual-close flag and buildConnect opens a socket, and OkHttp's listener callbacks update a
 * status guarded by the instance lock. A failure schedules tryReconnect on the main-thread
 * handler, which posts reconnectRunnable to build again after a growing delay. stopConnect sets
 * the manual-close flag, cancels any pending reconnect and closes the socket, and buildConnect and
 * tryReconnect both stop while that flag is set. Open, close and failure callbacks from a socket
 * that is no longer the current one are dropped, so a replaced or closed socket cannot change the
 * status or start a reconnect.
 */
package cn.aldenix.platform.utils.dky;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.MHOST;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.socket.IWsManager;
import cn.aldenix.platform.utils.socket.listener.WsStatusListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * DKY 长连接: a WebSocket to the DKY server kept open while a user is logged in (connect after
 * login, destroy at logout). It reconnects after a failure until stopConnect; the listener's
 * callbacks run on the main thread.
 * The address is API_HOST_DKY with ws(s) for http(s), path /dky/ws, and the login token as the
 * Authorization header.
 */
public class DKYWsUtil implements IWsManager {

    /**
     * Values kept in mCurrentStatus; WS_RECONNECT marks the wait between a failure and the next
     * attempt.
     */
    public static final int WS_DISCONNECTED = -1;
    public static final int WS_CONNECTING = 0;
    public static final int WS_CONNECTED = 1;
    public static final int WS_RECONNECT = 2;

    /**
     * Reconnect delays in milliseconds: the wait is this interval times the attempt number, capped
     * at RECONNECT_MAX_TIME.
     */
    private static final long RECONNECT_INTERVAL = 5000;
    private static final long RECONNECT_MAX_TIME = 60 * 1000;

    private static volatile DKYWsUtil instance;

    /**
     * Built on the first buildConnect and reused for every later socket.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * The current socket; listener callbacks compare against it to tell current events from those
     * of an older socket.
     */
    private WebSocket mWebSocket;
    private int mCurrentStatus = WS_DISCONNECTED;
    /**
     * 是否为手动关闭, a manual close does not reconnect
     */
    private boolean isManualClose = false;
    /**
     * Failures since the last successful open; it sets the next reconnect delay and is reset on
     * open and on stopConnect.
     */
    private int reconnectCount = 0;
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The overridden events here are only logged, and they run on the main thread because each
     * call into this listener is posted through wsMainHandler.
     */
    private final WsStatusListener wsStatusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            MLog.e("dky-ws", "连接成功");
        }

        @Override
        public void onMessage(String text) {
            MLog.e("dky-ws", "收到消息:" + text);
        }

        @Override
        public void onReconnect() {
            MLog.e("dky-ws", "重新连接");
        }

        @Override
        public void onClosed(int code, String reason) {
            MLog.e("dky-ws", "连接关闭:" + code + " " + reason);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            MLog.e("dky-ws", "连接失败:" + t);
        }
    };

    /**
     * Runs on the main thread after the delay set in tryReconnect; buildConnect returns without
     * connecting if stopConnect has been called meanwhile.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            wsStatusListener.onReconnect();
            buildConnect();
        }
    };

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            // Ignores a socket that stopConnect has cleared or that a newer buildConnect has
            // replaced.
            synchronized (DKYWsUtil.this) {
                if (webSocket != mWebSocket) return;
            }
            mWebSocket = webSocket;
            setCurrentStatus(WS_CONNECTED);
            // A successful open restarts the backoff, so the next failure waits the first interval
            // again.
            reconnectCount = 0;
            wsMainHandler.post(() -> {
                wsStatusListener.onOpen(response);
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            wsMainHandler.post(() -> {
                wsStatusListener.onMessage(text);
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            wsMainHandler.post(() -> {
                wsStatusListener.onMessage(bytes);
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            wsMainHandler.post(() -> {
                wsStatusListener.onClosing(code, reason);
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            synchronized (DKYWsUtil.this) {
                if (webSocket != mWebSocket) return;
            }
            setCurrentStatus(WS_DISCONNECTED);
            wsMainHandler.post(() -> {
                wsStatusListener.onClosed(code, reason);
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
            synchronized (DKYWsUtil.this) {
                // Only the current socket's failure reschedules; after stopConnect sets mWebSocket
                // to null, a late failure of the closed socket returns here.
                if (webSocket != mWebSocket) return;
            }
            setCurrentStatus(WS_DISCONNECTED);
            wsMainHandler.post(() -> {
                wsStatusListener.onFailure(t, response);
                // Called from the main thread, so tryReconnect and the handler posts it makes all
                // stay on one thread.
                tryReconnect();
            });
        }
    };

    private DKYWsUtil() {
    }

    public static DKYWsUtil getInstance() {
        if (instance == null) {
            synchronized (DKYWsUtil.class) {
                if (instance == null) {
                    instance = new DKYWsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 登录后建立连接; an open connection is kept.
     */
    public void connect(Context context) {
        // Any other status, disconnected or waiting to reconnect, starts a fresh connection at
        // once.
        if (isWsConnected() || getCurrentStatus() == WS_CONNECTING) {
            return;
        }
        startConnect();
    }

    /**
     * 登出时断开, without reconnecting.
     */
    public void destroy() {
        stopConnect();
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        // Cleared first so buildConnect, and reconnects after later failures, are allowed again
        // after an earlier stopConnect.
        isManualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        isManualClose = true;
        // Removing the pending reconnect keeps a socket from being rebuilt after logout.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (mWebSocket != null) {
            // Code 1000 is the WebSocket normal-closure code; since mWebSocket is then cleared,
            // this socket's own onClosed callback fails the identity check and is ignored.
            mWebSocket.close(1000, "normal close");
            mWebSocket = null;
        }
        setCurrentStatus(WS_DISCONNECTED);
    }

    @Override
    public boolean isWsConnected() {
        return getCurrentStatus() == WS_CONNECTED;
    }

    @Override
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public boolean sendMessage(String msg) {
        // Returns false without sending when not connected; otherwise it returns OkHttp's send
        // result, which is false when the socket cannot queue the message.
        return isWsConnected() && mWebSocket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return isWsConnected() && mWebSocket.send(byteString);
    }

    private synchronized void buildConnect() {
        if (isManualClose) return;
        // pingInterval sends a ping every 15 seconds, so a dead connection is reported through
        // onFailure and leads to a reconnect.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .pingInterval(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        setCurrentStatus(WS_CONNECTING);
        // http -> ws, https -> wss
        String wsUrl = MHOST.API_HOST_DKY.replaceFirst("^http", "ws") + "/dky/ws";
        Request.Builder builder = new Request.Builder().url(wsUrl);
        // The header is added only when a token is present; without one the request goes out with
        // no Authorization.
        String token = UserUtil.getInstance().getToken().getAccess_token();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        // newWebSocket returns at once and connects in the background; the outcome arrives through
        // mWebSocketListener while the status stays WS_CONNECTING.
        mWebSocket = mOkHttpClient.newWebSocket(builder.build(), mWebSocketListener);
    }

    /**
     * 失败后重连: the wait grows with each attempt, up to a minute.
     */
    private void tryReconnect() {
        if (isManualClose) return;
        setCurrentStatus(WS_RECONNECT);
        // Example: the first failure waits 5 s, the second 10 s, the third 15 s; from the twelfth
        // on the wait stays at 60 s.
        long delay = Math.min(RECONNECT_INTERVAL * (reconnectCount + 1), RECONNECT_MAX_TIME);
        reconnectCount++;
        // Removing first keeps at most one reconnect pending.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }
}
