/*
 * Encodes outbound strings as their bytes in the platform default charset, followed by the
 * two-byte 0x00 0x14 delimiter that the initializer's frame decoder splits on; other objects add
 * no bytes.
 */
package cn.aldenix.platform.http.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class TcpEncode extends MessageToByteEncoder<Object> {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Object o,
            ByteBuf byteBuf) throws Exception {
        if (o instanceof String) {
            byteBuf.writeBytes(((String) o).getBytes());
            byteBuf.writeBytes(asciiToBytes(0x14));//加上消息分隔符
        }
    }

    public byte[] asciiToBytes(int value) {
        char c = (char) value;
        return new byte[]{(byte) ((c & '\uff00') >> 8), (byte) (c & 255)};
    }

}
