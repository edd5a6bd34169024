/*
 * Base view holder for one chat message row: the constructor finds the views that row layouts may
 * share, then asks the subclass for its own, and setUpView binds a message in a fixed order:
 * shared timestamp, avatar and send status, then subclass content, then click handlers. Any shared
 * view may be absent from a layout, so every use of one is null-checked. A timestamp is shown or
 * hidden by comparing the message with the adapter's next item, and is formatted relative to today
 * and yesterday in Chinese or English, chosen by the default locale.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.TimeInfo;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.ui.adapter.IMChatAdapter;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.view.chatrow.listener.MessageListItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：IM聊天行基类
 */

public abstract class IMChatRow extends RecyclerView.ViewHolder {
    protected Activity activity;
    protected IMChatAdapter adapter;
    protected Context context;
    protected IMMessageEntity message;
    protected int position;
    /**
     * Customer info supplied at construction; its avatar is loaded for rows whose direction is not
     * 1.
     */
    private IMCustomerInfo info;
    protected MessageListItemClickListener itemClickListener;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public IMChatRow(View itemView, IMCustomerInfo customerInfo) {
        super(itemView);
        this.info = customerInfo;
        timeStampView = (TextView) itemView.findViewById(R.id.timestamp);
        userAvatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
        bubbleLayout = itemView.findViewById(R.id.bubble);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        statusView = (ImageView) itemView.findViewById(R.id.msg_status);
        // Called last, after the shared views are found. Because it runs inside the superclass
        // constructor, subclass fields it assigns must not have initializers, since those run
        // afterwards and would overwrite the assigned values.
        onFindViewById(itemView);
    }


    protected abstract void onFindViewById(View view);

    /**
     * The fields must be set first because setUpBaseView reads message, position and adapter. The
     * click handlers are attached last and read the message field when clicked, so they act on
     * whichever message was bound most recently.
     */
    public void setUpView(IMMessageEntity message, int position, MessageListItemClickListener itemClickListener, IMChatAdapter adapter) {
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.itemClickListener = itemClickListener;
        //显示消息内容前，先将时间和消息状态显示到ViewHolder上
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    protected abstract void onSetUpView();

    private void setUpBaseView() {
        if (timeStampView != null) {
            // The adapter's last item always shows its time. Any other item hides it only when the
            // next item exists and is under three minutes away: 10:00:00 followed by 10:02:30
            // differs by 150000 ms, below 180000, so the time is hidden.
            int targetItem = adapter.getItemCount() - 1;
            if (position == targetItem) {
                timeStampView.setText(getTimestampString(new Date(message.getActionTime())));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                IMMessageEntity row = adapter.getItem(position + 1);
                if (row != null && isCloseEnough(message.getActionTime(), row.getActionTime())) {
                    timeStampView.setVisibility(View.GONE);
                } else {
                    timeStampView.setText(getTimestampString(new Date(message.getActionTime())));
                    timeStampView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (userAvatarView != null) {
            //加载客服头像
            if (message.getDirect() != 1) {
                String avatar = info.getAvatar();
                ViewTools.loadCircleAvatar(userAvatarView, avatar);
            }
        }

        // Send status applies only to direction 1: status 0 shows the spinner, 1 hides both views,
        // and 2 shows the status icon, which doubles as the resend button. Any other status leaves
        // both views as the previous binding of this holder left them.
        if (progressBar != null && statusView != null && message.getDirect() == 1) {
            int type = message.getMsgStatus();
            switch (type) {
                case 0:
                    onMessageCreate();
                    break;
                case 1:
                    onMessageSuccess();
                    break;
                case 2:
                    onMessageError();
                    break;
            }
        }
    }

    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }

    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            // Listeners are set again on every bind; the null check lets rows work without a click
            // listener.
            bubbleLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            });

        }
    }

    /**
     * Callbacks for resend and bubble clicks and for detaching a row, implemented by the
     * presenter.
     */
    public interface EaseChatRowActionCallback {
        /**
         * 处理发送失败消息的重发点击事件
         */
        void onResendClick(IMMessageEntity message);

        /**
         * 处理气泡点击事件
         */
        void onBubbleClick(IMMessageEntity message);

        /**
         * 注销Row
         */
        void onDetachedFromWindow();
    }

    /**
     * Today gives "hh:mm aa" in English or "aa hh:mm" in Chinese; yesterday gives "Yesterday "
     * plus the English time, or the 昨天 pattern; older times put the month and day before the time.
     * For example, 14:05 today under an English locale gives "02:05 PM", while a Chinese locale
     * puts the AM/PM marker first. Any language tag starting with zh selects Chinese.
     */
    public static String getTimestampString(Date time) {
        boolean isChinese = Locale.getDefault().getLanguage().startsWith("zh");
        String format = "hh:mm aa";
        if (isSameDay(time.getTime())) {
            if (isChinese) {//中文
                format = "aa hh:mm";
            }
        } else if (isYesterday(time.getTime())) {
            if (!isChinese) {//英文
                return "Yesterday " + new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(time);
            }
            format = "昨天aa hh:mm";
        } else {
            format = "MMM dd hh:mm aa";
            if (isChinese) {//中文
                format = "M月d日aa hh:mm";
            }
        }

        SimpleDateFormat dateFormat;
        if (isChinese) {//中文
            dateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        } else {//英文
            dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        }
        return dateFormat.format(time);

    }

    /**
     * Both ends are compared strictly, so a time of exactly 00:00:00.000 or 23:59:59.999 counts as
     * neither today nor yesterday and falls through to the month-and-day format.
     */
    private static boolean isSameDay(long time) {
        TimeInfo dayStartAndEndTime = getTodayStartAndEndTime();
        return time > dayStartAndEndTime.getStartTime() && time < dayStartAndEndTime.getEndTime();
    }

    private static boolean isYesterday(long time) {
        TimeInfo yesterdayStartAndEndTime = getYesterdayStartAndEndTime();
        return time > yesterdayStartAndEndTime.getStartTime() && time < yesterdayStartAndEndTime.getEndTime();
    }

    /**
     * Builds yesterday's range from two calendars in the default time zone, each moved back one
     * day, one set to 00:00:00.000 and the other to 23:59:59.999, both read as epoch milliseconds.
     */
    public static TimeInfo getYesterdayStartAndEndTime() {
        Calendar todayDate = Calendar.getInstance();
        todayDate.add(Calendar.DATE, -1);
        todayDate.set(Calendar.HOUR_OF_DAY, 0);
        todayDate.set(Calendar.MINUTE, 0);
        todayDate.set(Calendar.SECOND, 0);
        todayDate.set(Calendar.MILLISECOND, 0);
        long startTime = todayDate.getTime().getTime();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, -1);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);
        long endTime = endDate.getTime().getTime();

        TimeInfo info = new TimeInfo();
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        return info;
    }

    /**
     * Same as the yesterday range, without the one-day shift.
     */
    public static TimeInfo getTodayStartAndEndTime() {
        Calendar todayDate = Calendar.getInstance();
        todayDate.set(Calendar.HOUR_OF_DAY, 0);
        todayDate.set(Calendar.MINUTE, 0);
        todayDate.set(Calendar.SECOND, 0);
        todayDate.set(Calendar.MILLISECOND, 0);
        long startTime = todayDate.getTime().getTime();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);
        long endTime = endDate.getTime().getTime();
        TimeInfo info = new TimeInfo();
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        return info;
    }

    /**
     * 判断两条消息的时间是否相差不足三分钟
     */
    public static boolean isCloseEnough(long time1, long time2) {
        // Three minutes in milliseconds, 180000. The difference is taken as an absolute value, so
        // argument order does not matter, and times exactly 180000 apart are not close enough.
        long basic = 3 * 60 * 1000;
        long l = time1 - time2;
        if (l < 0) {
            l = -l;
        }
        return l < basic;
    }
}
