package cn.aldenix.platform.dynamic;

import android.view.View;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicCreateActivity;
import cn.aldenix.platform.ui.DynamicDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Rules of the post jobs: a post needs a picture or a video (the create screen's own check), and
 * a comment of another user cannot be deleted (the server refuses; the screen shows why and keeps
 * the comment).
 */
public class DynamicRulesTest extends PostTestBase {

    @Test
    public void postWithoutPictureOrVideoIsRefused() {
        int before = server.list("dynamics").size();
        DynamicCreateActivity create = openCreate(openList());
        View root = root(create);
        type(root, R.id.edit_content, "只有文字的动态");
        click(root, R.id.tv_submit);
        waitToast("必须上传一张图片");
        assertFalse(create.isFinishing());
        assertEquals(before, server.list("dynamics").size());
    }

    @Test
    public void anotherUsersCommentIsNotDeleted() {
        DynamicDetailActivity detail = openDetail(openMine());
        View root = root(detail);
        View theirs = row(root, R.id.comment_recyclerview, 0);
        assertEquals("李华", text(theirs, R.id.tv_name));
        click(theirs, R.id.tv_delete);
        waitToast("只能删除自己的评论");
        assertEquals("评论(1)", text(root, R.id.tv_comment_count_text));
        assertEquals(1, count(root, R.id.comment_recyclerview));
        assertEquals(1, server.list("dynamicComments").size());
    }
}
