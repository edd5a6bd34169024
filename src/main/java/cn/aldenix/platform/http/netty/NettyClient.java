/*
 * Keeps one process-wide TCP connection to a socket server, opened and retried on a dedicated
 * background thread. init() stores the host, port and user id. setListener() must come before
 * connect(), because each attempt builds a NettyClientInitializer, which rejects a null listener.
 * connect() starts a thread that runs connectServer(). connectServer() blocks until the channel
 * closes, reports the close to the listener, then asks shouldRetry() whether to sleep and loop.
 * disconnect() clears the flags, shuts down the event loop group and drops the thread reference,
 * which ends the loop. Both sendMessage() overloads write only while a channel exists and
 * isConnect is set.
 */
package cn.aldenix.platform.http.netty;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.aldenix.platform.http.netty.model.IMMsgRequest;
import cn.aldenix.platform.utils.MLog;

import com.alibaba.fastjson.JSON;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class NettyClient {

    private String socketHost;
    private int socketPort;
    private String userIMId;
    private NettyListener listener;
    /**
     * A new group is made for each attempt and shut down after it; the field is volatile so
     * disconnect() on another thread sees the current group.
     */
    private volatile EventLoopGroup group;
    /**
     * 是否已经连接到服务器
     */
    private volatile boolean isConnect = false;
    /**
     * 重新连接次数
     */
    private volatile int reconnectNum = Integer.MAX_VALUE;
    /**
     * 是否需要重新连接，调用disconnect()方法后手动断开的，不会重新连接
     */
    private volatile boolean isNeedReconnect = true;
    /**
     * 是否正在连接
     */
    private volatile boolean isConnecting = false;
    /**
     * 重新连接间隔时间
     */
    private long reconnectIntervalTime = 5000;
    /**
     * Assigned only by the connect listener on success and never cleared, so sendMessage() checks
     * isConnect as well.
     */
    private Channel channel;
    private volatile static NettyClient nettyClient = new NettyClient();
    /**
     * The thread whose loop is current; any other thread in connectServer() or shouldRetry() stops
     * at its next check.
     */
    private volatile Thread clientThread;

    private NettyClient() {
    }

    /**
     * The values are read on every attempt inside the loop, so changes made later take effect at
     * the next retry.
     */
    public void init(String socketHost, int socketPort, String userIMId) {
        this.socketHost = socketHost;
        this.socketPort = socketPort;
        this.userIMId = userIMId;
    }

    public static NettyClient getInstance() {
        return nettyClient;
    }

    public String getUserIMId() {
        return userIMId;
    }

    /**
     * Returns at once while an attempt is in flight or the client thread is still running.
     * disconnect() forgets that thread, which then stops at its next retry check. Otherwise it
     * restores the reconnect flag, resets the retry count to Integer.MAX_VALUE, which undoes any
     * earlier setReconnectNum(), and starts a thread.
     */
    public void connect(final Context context) {
        if (isConnecting || (clientThread != null && clientThread.isAlive())) {
            return;
        }
        isNeedReconnect = true;
        reconnectNum = Integer.MAX_VALUE;

        clientThread = new Thread("client-Netty") {

            @Override
            public void run() {
                super.run();
                connectServer(context);
            }

        };
        clientThread.start();
    }

    private void connectServer(final Context context) {
        // The lock stays held across the blocking close wait and the reconnect sleep, so attempts
        // run one at a time. Retries loop on the same thread under the same lock.
        synchronized (NettyClient.this) {
            // The loop ends when disconnect() clears isNeedReconnect, when isConnect is already
            // true (e.g. through setConnectStatus), or when this thread is no longer clientThread.
            while (isNeedReconnect && !isConnect && Thread.currentThread() == clientThread) {
                // Cleared again by the connect listener or by disconnect(), and connect() refuses
                // to start while it is set.
                isConnecting = true;
                ChannelFuture f = null;
                // The previous group was shut down in finally, so each attempt needs a fresh one.
                group = new NioEventLoopGroup();
                // The connect times out after 5000 ms, and the initializer builds the pipeline for
                // each new channel.
                Bootstrap mBootstrap = new Bootstrap()
                        .group(group)
                        .option(ChannelOption.SO_KEEPALIVE, true)
                        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                        .option(ChannelOption.TCP_NODELAY, true)
                        .channel(NioSocketChannel.class)
                        .handler(new NettyClientInitializer(context, listener));

                try {
                    // sync() rethrows the failure cause when the connect fails, so a failed
                    // attempt goes straight to catch and skips the close wait.
                    f = mBootstrap.connect(socketHost, socketPort).addListener(new ChannelFutureListener() {

                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            if (future != null && future.isSuccess()) {
                                MLog.e("netty", "连接成功");
                                channel = future.channel();
                                isConnect = true;
                            } else {
                                MLog.e("netty", "连接失败");
                                isConnect = false;
                            }
                            isConnecting = false;
                        }
                    }).sync();

                    // Wait until the connection is closed.
                    f.channel().closeFuture().sync();
                    // Reached once the channel closes from either side, including when
                    // disconnect() shuts the group down.
                    MLog.e("netty", " 断开连接");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both a closed connection and a failed attempt, so the listener
                    // hears STATUS_CONNECT_CLOSED each time.
                    isConnect = false;
                    listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_CLOSED);
                    if (f != null && f.channel() != null && f.channel().isOpen()) {
                        f.channel().close();
                    }
                    group.shutdownGracefully();
                }
                //重新连接
                if (!shouldRetry()) {
                    break;
                }
            }
        }
    }

    /**
     * Decrements reconnectNum once per retry and re-checks after the sleep, so a disconnect()
     * during the wait cancels the retry. With reconnectNum set to 2: the first failure drops it to
     * 1 and retries; the second drops it to 0, the re-check fails, and two attempts run in all.
     */
    private boolean shouldRetry() {
        // A thread that connect() has replaced ends here and leaves the lock to the new one.
        if (Thread.currentThread() != clientThread) {
            return false;
        }
        MLog.e("netty", "reconnect");
        if (isNeedReconnect && reconnectNum > 0 && !isConnect) {
            reconnectNum--;
            // SystemClock.sleep keeps sleeping through interrupts, so disconnect()'s interrupt
            // does not shorten this wait.
            SystemClock.sleep(reconnectIntervalTime);
            if (isNeedReconnect && reconnectNum > 0 && !isConnect) {
                MLog.e("netty", "重新连接");
                return true;
            }
            return false;
        }
        // Reached when the count is spent or reconnection is off; the listener is told
        // STATUS_CONNECT_CLOSED a second time here.
        disconnect();
        return false;
    }

    /**
     * Does not take the lock, so it can run while connectServer() holds it. Clearing
     * isNeedReconnect and nulling clientThread both fail the loop check, and shutting down the
     * group lets the blocked close wait return.
     */
    public void disconnect() {
        if (listener != null) {
            listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_CLOSED);
        }
        MLog.e("netty", "disconnect");
        isConnect = false;
        isConnecting = false;
        isNeedReconnect = false;
        if (group != null) {
            group.shutdownGracefully();
        }
        if (clientThread != null) {
            clientThread.interrupt();
            clientThread = null;
        }
    }

    /**
     * Only does anything when called on clientThread, because shouldRetry() returns false for any
     * other thread; it also spends one retry and sleeps first.
     */
    public void reconnect(Context context) {
        if (shouldRetry()) {
            connectServer(context);
        }
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Type codes that NettyService passes to notifyData().
     */
    public static final int MSG_FROM_SERVER = 1;
    public static final int MSG_NET_WORK_ERROR = 2;

    /**
     * Reports error() at once when not connected or when msg is null or empty. Otherwise it writes
     * the string, which TcpEncode ends with the delimiter. With no listener, the outcome is only
     * logged.
     */
    public void sendMessage(final String msg, MyFutureListener futureListener) {

        boolean status = channel != null && isConnect;
        if (!status) {
            MLog.e("netty", "------尚未连接");
            if (futureListener != null) {
                futureListener.error();
            }
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            MLog.e("netty", "------消息不能为空");
            if (futureListener != null) {
                futureListener.error();
            }
            return;
        }
        if (futureListener == null) {
            channel.writeAndFlush(msg).addListener(new MyFutureListener() {
                @Override
                public void success() {
                    MLog.e("netty", "发送成功--->" + msg);
                }

                @Override
                public void error() {
                    MLog.e("netty", "发送失败--->" + msg);
                }
            });
        } else {
            channel.writeAndFlush(msg).addListener(futureListener);
        }
    }

    /**
     * The caller's listener is always wrapped, so every write outcome is logged; a null
     * futureListener is allowed.
     */
    public void sendMessage(final IMMsgRequest imNettyRequest, final MyFutureListener futureListener) {

        boolean status = channel != null && isConnect;
        if (!status) {
            MLog.e("netty", "------尚未连接");
            if (futureListener != null) {
                futureListener.error();
            }
            return;
        }

        if (imNettyRequest == null) {
            MLog.e("netty", "------消息不能为空");
            if (futureListener != null) {
                futureListener.error();
            }
            return;
        }

        final String msg = JSON.toJSONString(imNettyRequest);
        channel.writeAndFlush(msg).addListener(new MyFutureListener() {
            @Override
            public void success() {
                MLog.e("netty", "发送成功--->" + msg);
                if (futureListener != null) {
                    futureListener.success();
                }
            }

            @Override
            public void error() {
                MLog.e("netty", "发送失败--->" + msg);
                if (futureListener != null) {
                    futureListener.error();
                }
            }
        });
    }

    /**
     * A value of 0 or less makes the next shouldRetry() call disconnect() instead of retrying.
     */
    public void setReconnectNum(int reconnectNum) {
        this.reconnectNum = reconnectNum;
    }

    /**
     * Milliseconds that shouldRetry() sleeps before each new attempt.
     */
    public void setReconnectIntervalTime(long reconnectIntervalTime) {
        this.reconnectIntervalTime = reconnectIntervalTime;
    }

    public boolean getConnectStatus() {
        return isConnect;
    }

    /**
     * Setting true stops the connect loop at its next check and lets sendMessage() write, whatever
     * the socket's real state.
     */
    public void setConnectStatus(boolean status) {
        this.isConnect = status;
    }

    public void setListener(NettyListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
    }

}
