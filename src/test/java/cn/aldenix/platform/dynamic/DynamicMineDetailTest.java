/*
 * Opens my post list through the Center tab's tool list, then the post's detail, and runs a
 * sequence on that one post. The post is liked, a comment is added and then deleted, and the post
 * itself is deleted. After each step the test checks both the screen's counts and the server's
 * stored records, and it finishes by checking that my list dropped the post.
 */
package cn.aldenix.platform.dynamic;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicDetailActivity;
import cn.aldenix.platform.ui.DynamicMineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * D3: "我的动态" from the tool list (getDynamicMineList), a post's detail (getDynamicDetailInfo)
 * liked (likeDynamic), commented on (publishDynamicComment), the comment deleted
 * (deleteDynamicComment), then the post deleted (deleteDynamic) and gone from my list.
 */
public class DynamicMineDetailTest extends PostTestBase {

    @Test
    public void myPostIsLikedCommentedAndDeleted() {
        DynamicMineActivity mine = openMine();
        // The fixture holds only one post by the logged-in user.
        assertEquals(1, count(root(mine), R.id.recycler_view));
        View mineRow = row(root(mine), R.id.recycler_view, 0);
        assertEquals("今天拜访了三位老客户，收获满满！", text(mineRow, R.id.tv_content));
        assertEquals("1", text(mineRow, R.id.tv_like_count));
        assertEquals("1", text(mineRow, R.id.tv_comment_count));

        DynamicDetailActivity detail = openDetail(mine);
        View root = root(detail);
        assertEquals("评论(1)", text(root, R.id.tv_comment_count_text));
        assertEquals("辛苦了！", text(row(root, R.id.comment_recyclerview, 0), R.id.tv_content));
        assertEquals("李华", text(row(root, R.id.comment_recyclerview, 0), R.id.tv_name));

        click(root, R.id.img_like);
        // The screen updates the like count from 1 to 2 at once, without waiting for the server.
        assertEquals("2", text(root, R.id.tv_like_count));
        assertEquals("2人已点赞", text(root, R.id.tv_like_count_text));
        // The new liker is appended after the one earlier liker, and the wait covers the request
        // reaching the server.
        waitFor("like kept", () -> post(900).getJSONArray("likes").equals(Arrays.asList(301, 300)));

        // Opens the comment editor dialog, whose text field and send button are found by type and
        // text.
        click(root, R.id.tv_publish_comment);
        View editor = dialog();
        find(editor, EditText.class).setText("谢谢大家的支持");
        tapText(editor, "发送");
        // The comment count label goes from "评论(1)" to "评论(2)" once the server answers.
        waitFor("comment shown", () -> "评论(2)".equals(text(root, R.id.tv_comment_count_text)));
        // The new comment is listed after the existing one, at position 1.
        View added = row(root, R.id.comment_recyclerview, 1);
        assertEquals("谢谢大家的支持", text(added, R.id.tv_content));
        assertEquals("张明", text(added, R.id.tv_name));
        assertEquals(2, server.list("dynamicComments").size());

        // Deletes the comment just added, which belongs to the logged-in user.
        click(added, R.id.tv_delete);
        waitFor("comment deleted", () -> "评论(1)".equals(text(root, R.id.tv_comment_count_text)));
        assertEquals(1, server.list("dynamicComments").size());
        // The remaining stored comment must be the original one, not the new one.
        assertEquals("辛苦了！", ((JSONObject) server.list("dynamicComments").get(0)).getString("content"));

        // This delete button belongs to the detail screen and deletes the post itself.
        click(root, R.id.tv_delete);
        waitFor("detail closed", detail::isFinishing);
        assertNull(post(900));
        // the deletion reaches my list, which drops the post
        assertEquals(0, count(root(mine), R.id.recycler_view));
    }
}
