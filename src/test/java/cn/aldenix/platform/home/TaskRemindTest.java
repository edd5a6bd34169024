/*
 * Checks the task reminder on the main screen. After login a TaskConfirmDialog appears for an
 * unconfirmed task. Its "later" and "confirm" buttons are checked against the read record that the
 * test server keeps for task 800 and employee 300. A posted MessageEvent 20003 must then bring up
 * a new dialog. A second test edits the seeded task before login and checks that a poster share
 * with an empty cover hides the dialog's share block.
 */
package cn.aldenix.platform.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.view.TaskConfirmDialog;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * H5: after login the main screen asks for the unconfirmed tasks and shows one confirmation
 * dialog; "later" and "confirm" are kept by the server, and a task push asks again.
 */
public class TaskRemindTest extends HomeTestSupport {

    /**
     * Returns the latest dialog only when it is a TaskConfirmDialog that is still showing,
     * otherwise null, so waits can poll it for non-null.
     */
    private static TaskConfirmDialog showingTaskDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof TaskConfirmDialog && d.isShowing() ? (TaskConfirmDialog) d : null;
    }

    /**
     * Scans the server's taskReads list for the entry matching both taskId 800 and employeeId 300,
     * returning null when none matches.
     */
    private JSONObject taskRead() {
        for (Object o : server.list("taskReads")) {
            JSONObject j = (JSONObject) o;
            if (j.getLongValue("taskId") == 800 && j.getLongValue("employeeId") == 300) return j;
        }
        return null;
    }

    @Test
    public void taskIsRemindedLaterThenConfirmed() {
        login();
        waitFor("task dialog", () -> showingTaskDialog() != null);
        TaskConfirmDialog dialog = showingTaskDialog();
        assertEquals("张明给你发布了一项紧急任务",
                ((TextView) dialog.findViewById(R.id.tv_task_confirm_title)).getText().toString());
        assertEquals("本周分享公司动态3次", ((TextView) dialog.findViewById(R.id.tv_task_title)).getText().toString());

        dialog.findViewById(R.id.btn_later).performClick();
        // The record is read only after the dialog has closed, so the answer to the button tap is
        // in place.
        waitFor("later kept", () -> !dialog.isShowing());
        assertTrue(taskRead().getBooleanValue("remindLater"));
        assertFalse(taskRead().getBooleanValue("read"));
        assertEquals("1个小时候会再次提醒", ShadowToast.getTextOfLatestToast());

        // a task push (20003) asks again: the task is still unconfirmed
        EventBus.getDefault().post(new MessageEvent(20003));
        // The second condition needs a different dialog instance, so the first dialog being
        // reopened would not count as the new reminder.
        waitFor("task dialog again", () -> showingTaskDialog() != null && showingTaskDialog() != dialog);
        TaskConfirmDialog again = showingTaskDialog();
        again.findViewById(R.id.btn_confirm).performClick();
        waitFor("confirm kept", () -> !again.isShowing());
        assertTrue(taskRead().getBooleanValue("read"));
        assertEquals("已确认收到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterTaskWithoutCoverShowsNoShareBlock() {
        // The task asks to share a poster (sharing type 1) whose cover is empty.
        JSONObject task = server.list("tasks").getJSONObject(0);
        // The task is edited before login, so the unconfirmed task the app fetches already carries
        // sharing type 1 and an empty cover.
        task.put("sharing_type", "1");
        task.put("sharing_desc", JSONObject.parseObject("{\"intro\":\"新品海报\",\"cover\":\"\"}"));
        login();
        waitFor("task dialog", () -> showingTaskDialog() != null);
        TaskConfirmDialog dialog = showingTaskDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_share_appointed_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_share_appointed).getVisibility());
    }
}
