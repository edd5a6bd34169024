/*
 * Opens the follow-up screen from 王总's row on the customer tab and checks that a blank note is
 * refused while a real one is stored. The follows collection starts with one entry, so its size
 * tells whether a save was sent, and the kept follow-up is tied to record 600, whose
 * lastFollowTime takes the follow-up's createTime.
 */
package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerAddFollowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** K6: a follow-up added from the customer tab's row. */
public class CustomerAddFollowTest extends CustomerTestBase {

    @Test
    public void emptyNoteIsRefusedAndANoteIsKept() throws Exception {
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.btn_add_follow);
        CustomerAddFollowActivity add = follow(CustomerAddFollowActivity.class);
        View root = add.getWindow().getDecorView();
        assertEquals("王总", text(add, R.id.tv_name));

        // An empty note is not sent.
        type(root, R.id.et_content, "  ");
        // Two spaces count as empty, so the save only shows a toast and the follows collection
        // stays at its single starting entry.
        click(root, R.id.tv_save);
        waitToast("请输入跟进内容");
        assertEquals(1, server.list("follows").size());
        assertFalse(add.isFinishing());
        // The pause outlasts AntiShake's 500 ms window; without it the second tap on tv_save would
        // be dropped.
        Thread.sleep(600);

        type(root, R.id.et_content, "约了周五上门演示");
        click(root, R.id.tv_save);
        waitFor("the follow-up", () -> server.list("follows").size() == 2);
        JSONObject follow = server.list("follows").getJSONObject(1);
        assertEquals("约了周五上门演示", follow.getString("content"));
        assertEquals(600, follow.getIntValue("employeeCustomerId"));
        assertEquals(follow.getLongValue("createTime"), record(600).getLongValue("lastFollowTime"));
        waitToast("跟进已添加");
        assertTrue(add.isFinishing());
    }
}
