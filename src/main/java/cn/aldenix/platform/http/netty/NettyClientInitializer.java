/*
 * Builds the pipeline of each new client channel. It adds a 10-second all-idle detector, a
 * splitter on a two-byte delimiter, a string decoder, the TcpEncode encoder, and then
 * NettyClientHandler, which gets the context and listener.
 */
package cn.aldenix.platform.http.netty;

import android.content.Context;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {
    private NettyListener listener;
    private Context context;

    public NettyClientInitializer(Context context, NettyListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();

        //读写空闲：10秒既没发送也没收到消息时触发空闲事件
        pipeline.addLast("IdleStateHandler", new IdleStateHandler(0L, 0L, 10L, TimeUnit.SECONDS));

        // Frames end at the bytes asciiToBytes(20) yields, 0x00 then 0x14, which matches what
        // TcpEncode appends. The delimiter is stripped, and a frame over 1 MiB fails fast.
        pipeline.addLast(new DelimiterBasedFrameDecoder(1024 * 1024, Boolean.TRUE, Boolean.TRUE, Unpooled.copiedBuffer(asciiToBytes(20))));
        pipeline.addLast(new StringDecoder());
        pipeline.addLast(new TcpEncode());

        pipeline.addLast(new NettyClientHandler(context, listener));
    }

    /**
     * Returns the high byte then the low byte of the value cut to 16 bits by the char cast; for 20
     * that is {0, 20}.
     */
    public byte[] asciiToBytes(int value) {
        char c = (char) value;
        return new byte[]{(byte) ((c & '\uff00') >> 8), (byte) (c & 255)};
    }
}
