/*
 * Feeds push messages into UmengNotificationService the way the push package does, through push.
 * The tests then check the radar badge, the unread banner and the notification bar. background
 * marks the app's process as cached so the service sees the app as not in front, and notifications
 * reads what the NotificationManager shadow holds. RadarRulesTest reuses these three static
 * helpers.
 */
package cn.aldenix.platform.radar;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;

import org.android.agoo.common.AgooConstants;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.UmengNotificationService;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.view.TaskConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R5: push messages handed to the push service, as the push package hands them. */
public class PushTest extends RadarTestBase {

    /**
     * A custom display message whose custom field is itself a JSON string, hence the double
     * escaping, carrying action operation and showInNotificationBar true.
     */
    static final String RADAR = "{\"display_type\":\"custom\",\"msg_id\":\"p1\",\"body\":{\"title\":\"雷达\",\"text\":\"王总 查看了你的名片\","
            + "\"custom\":\"{\\\"action\\\":\\\"operation\\\",\\\"showInNotificationBar\\\":true}\"}}";

    @Test
    public void radarPushBadgesRefreshesAndNotifiesInTheBackground() {
        MainActivity main = login();
        radarFeed(main);
        push(RADAR);
        assertEquals(1, badge(main, "mRadarBadgeView"));
        TextView banner = main.findViewById(R.id.tv_unread_message);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("1条未读消息", banner.getText().toString());
        // In the foreground, nothing reaches the notification bar even though
        // showInNotificationBar is true.
        assertTrue(notifications().isEmpty());

        // Tapping the banner reloads the feed and clears the count.
        banner.performClick();
        waitFor("the reload", () -> badge(main, "mRadarBadgeView") == 0);
        assertEquals(View.GONE, banner.getVisibility());

        // In the background the push also goes to the notification bar.
        background();
        push(RADAR);
        // The banner tap had reset the badge to 0, so one more push brings it back to 1.
        assertEquals(1, badge(main, "mRadarBadgeView"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("王总 查看了你的名片", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void taskConfirmPushShowsTheNewTask() {
        // The only task is confirmed already; a manager publishes a new one after the login.
        server.list("taskReads").add(JSON.parseObject("{\"taskId\":800,\"employeeId\":300,\"read\":true}"));
        MainActivity main = login();
        // Waits until OkGo has no running call, so a late start-up response cannot open the dialog
        // after the check.
        waitFor("the start's requests", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof TaskConfirmDialog));
        // A clone of the first task, so the new task differs only in its id and description.
        com.alibaba.fastjson.JSONObject task = (com.alibaba.fastjson.JSONObject) server.list("tasks").getJSONObject(0).clone();
        task.put("id", 801);
        task.put("task_desc", "转发新品宣传册");
        server.list("tasks").add(task);

        push("{\"body\":{\"title\":\"任务\",\"text\":\"新任务\",\"custom\":\"{\\\"action\\\":\\\"task_confirm\\\"}\"}}");
        waitFor("the new task's reminder", () -> ShadowDialog.getLatestDialog() instanceof TaskConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // find throws when no text view holds the description, so this line is itself the
        // assertion.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, t -> t.getText().toString().contains("转发新品宣传册"));
        // A task push leaves the radar badge untouched.
        assertEquals(0, badge(main, "mRadarBadgeView"));
    }

    /** What the push package does with a pass-through message: hand it to the app's service. */
    static void push(String message) {
        // A new service is set up for each message, and onMessage gets the service itself as its
        // context.
        UmengNotificationService service = Robolectric.setupService(UmengNotificationService.class);
        service.onMessage(service, new Intent().putExtra(AgooConstants.MESSAGE_BODY, message));
        // Runs what the service posted to the main looper, so callers can assert right after push
        // returns.
        idle();
    }

    static void background() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Replaces the process list the ActivityManager reports with this single entry for the
        // app's own pid.
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far; the list is empty when none was posted.
        return shadowOf(nm).getAllNotifications();
    }
}
