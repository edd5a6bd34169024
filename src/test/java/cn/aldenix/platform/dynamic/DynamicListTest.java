/*
 * Opens the post list from the Center tab with openList and checks the first rows' names, text and
 * share counts. A pull to refresh then rebinds the rows. The first post is shared to WeChat, and
 * the test checks both the logged share payload and the server's share record.
 */
package cn.aldenix.platform.dynamic;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * D1: the company's posts listed from the Center tab (getDynamicList), one shared through
 * DynamicShareDialog up to the share stand-in and counted by shareDynamic.
 */
public class DynamicListTest extends PostTestBase {

    @Test
    public void postsAreListedAndOneIsSharedToWechat() {
        DynamicListActivity list = openList();
        View root = root(list);
        // the pinned company post first, then the newest
        assertEquals(3, count(root, R.id.recycler_view));
        View first = row(root, R.id.recycler_view, 0);
        assertEquals("示例科技", text(first, R.id.tv_name));
        assertEquals("示例科技发布新品，欢迎咨询。", text(first, R.id.tv_content));
        // The share count is the fixture's one earlier share of this post.
        assertEquals("1人已分享", text(first, R.id.tv_share_count));
        assertEquals("李华", text(row(root, R.id.recycler_view, 1), R.id.tv_name));
        // a pull rebinds the rows: the avatar strip keeps its one overlap decoration
        pull(root);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // The pull reloads the rows asynchronously, so the rows are re-read only after the layout
        // is back to idle.
        waitFor("the refreshed list", () -> refresh.getState() == RefreshState.None);
        first = row(root, R.id.recycler_view, 0);
        // Each rebind that added another decoration would raise this count above 1.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.share_recyclerview)).getItemDecorationCount());

        click(first, R.id.btn_share);
        View sheet = dialog();
        // The sheet's switch starts checked, and it is turned off before a target is chosen.
        assertTrue(find(sheet, SwitchCompat.class).isChecked());
        find(sheet, SwitchCompat.class).performClick();
        tapText(sheet, "微信好友");
        // With no WeChat on the host, the app toasts this yet still hands the share on, which the
        // log shows.
        waitToast("您还未安装微信，无法分享到微信");
        String shared = shared().get(shared().size() - 1);
        // The logged line names the WeChat target and carries an image built from a bitmap.
        assertTrue(shared, shared.startsWith("share to WEIXIN") && shared.contains("UMImage{bitmap"));
        // The share is counted asynchronously, so this polls for a record of type dynamic for post
        // 901.
        waitFor("share counted", () -> {
            for (Object o : server.list("shares")) {
                JSONObject s = (JSONObject) o;
                if ("dynamic".equals(s.getString("type")) && s.getIntValue("dynamicId") == 901) return true;
            }
            return false;
        });
    }
}
