package cn.aldenix.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.aldenix.platform.push.PushUtil;

import com.umeng.message.UmengMessageService;

import org.android.agoo.common.AgooConstants;

/**
 * 接收推送透传消息 (set by PushUtil.init): each message body goes to PushUtil.onReceiveMessage on
 * the main thread, as a message that arrived without a notification click.
 */
public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        final String message = intent.getStringExtra(AgooConstants.MESSAGE_BODY);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> PushUtil.getInstance().onReceiveMessage(appContext, message, false));
    }
}
