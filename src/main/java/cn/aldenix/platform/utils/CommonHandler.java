/*
 * Handler that forwards each message to a MessageHandler it holds only through a weak reference,
 * so queued messages do not keep the receiver alive. Once the receiver has been collected,
 * messages are dropped. The one-argument constructor binds to the calling thread's Looper.
 */
package cn.aldenix.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CommonHandler extends Handler {

    private WeakReference<MessageHandler> mMessageHandler;

    public CommonHandler(MessageHandler msgHandler) {
        mMessageHandler = new WeakReference<>(msgHandler);
    }

    public CommonHandler(Looper looper, MessageHandler msgHandler) {
        super(looper);
        mMessageHandler = new WeakReference<>(msgHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler messageHandler = mMessageHandler.get();
        if (messageHandler != null)
            messageHandler.handleMessage(msg);
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
