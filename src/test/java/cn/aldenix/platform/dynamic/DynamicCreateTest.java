/*
 * Drives the post-create screen through PostTestBase's helpers: a picture or video is placed in
 * the device's media store, the post list and create screen are opened, the media picker is
 * followed and its result handed back with giveResult, and the server's stored posts are then
 * checked. The gallery must be seeded before the picker opens, because the picker queries the
 * media store when it starts. One test creates a post with two pictures and a column. One checks
 * that a second batch of picks going over nine pictures is refused whole. One checks that a picked
 * video plays, and that a failed compression leaves the screen open with nothing stored.
 */
package cn.aldenix.platform.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicCreateActivity;
import cn.aldenix.platform.ui.DynamicListActivity;
import cn.aldenix.platform.ui.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * D2: a post written on the create screen opened from the list, with two pictures picked in the
 * media picker (uploaded after getFlowConfig) and a column from the column picker, created with
 * createDynamic and shown in the list; a picked video goes to compression, which fails here.
 */
public class DynamicCreateTest extends PostTestBase {

    /**
     * A tile's upload overlay is hidden once its picture has finished uploading, so GONE means
     * uploaded.
     */
    private static boolean uploaded(View root, int tile) {
        return row(root, R.id.img_recyclerview, tile).findViewById(R.id.view_upload).getVisibility() == View.GONE;
    }

    @Test
    public void postWithPicturesAndColumnIsCreatedAndListed() throws Exception {
        // Each picture is inserted at the head of the gallery's list, so team.png ends up listed
        // before beach.png.
        Gallery gallery = gallery();
        gallery.picture("beach.png", 0xFF2288CC);
        gallery.picture("team.png", 0xFFCC8822);
        DynamicListActivity list = openList();
        DynamicCreateActivity create = openCreate(list);
        View root = root(create);
        type(root, R.id.edit_content, "新品发布会圆满结束");
        // The typed text is 9 characters long against a 500 character limit, hence "9/500".
        assertEquals("9/500", text(root, R.id.tv_count));

        addMedia(root, "从相册中选择");
        BoxingActivity picker = follow(BoxingActivity.class);
        ListView pictures = find(root(picker), ListView.class);
        // the camera row first, then the device's pictures, newest first
        assertEquals(3, pictures.getAdapter().getCount());
        // Position 0 is the camera row, so positions 1 and 2 are the two pictures.
        pictures.performItemClick(null, 1, 1);
        pictures.performItemClick(null, 2, 2);
        // The done button's label carries the pick count, so it is only found if exactly 2 of 9
        // are picked.
        tapText(root(picker), "完成(2/9)");
        // The picker only reports its picks once it has finished, and giveResult then delivers
        // them to the create screen's onActivityResult.
        giveResult(picker, create);

        // both upload; the add tile follows them
        assertEquals(3, count(root, R.id.img_recyclerview));
        // Uploads finish off the main thread, so this polls both tiles rather than asserting once.
        waitFor("uploads", () -> uploaded(root, 0) && uploaded(root, 1));

        click(root, R.id.view_column);
        waitFor("column picker", () -> find(dialog(), ListView.class) != null);
        ListView columns = find(dialog(), ListView.class);
        // Entry 0 is the "no column" choice, and the server's columns follow it.
        assertEquals("不选择栏目", columns.getAdapter().getItem(0));
        assertEquals("产品动态", columns.getAdapter().getItem(2));
        columns.performItemClick(null, 2, 2);
        tapText(dialog(), "确定");
        assertEquals("产品动态", text(root, R.id.tv_column));

        click(root, R.id.tv_submit);
        waitFor("create screen to close", create::isFinishing);
        // The newest post is the last one the server stores.
        JSONObject made = (JSONObject) server.list("dynamics").get(server.list("dynamics").size() - 1);
        assertEquals("新品发布会圆满结束", made.getString("intro"));
        assertEquals(2, made.getIntValue("type"));
        // The ids must match the column picked above and the logged-in user.
        assertEquals(921, made.getIntValue("dynamicColumnId"));
        assertEquals(300, made.getIntValue("authorId"));
        JSONArray images = made.getJSONArray("dynamicImage");
        assertEquals(2, images.size());
        // The stored image URLs come from the upload answers, not from the local files.
        assertTrue(images.getJSONObject(0).getString("url").contains("/files/"));

        // a pull on the list shows it after the pinned post
        pull(root(list));
        // The three earlier posts plus the new one make four rows.
        waitFor("the new post listed", () -> count(root(list), R.id.recycler_view) == 4);
        // The pinned post keeps position 0, so the new post is at position 1.
        View mine = row(root(list), R.id.recycler_view, 1);
        assertEquals("新品发布会圆满结束", text(mine, R.id.tv_content));
        assertEquals("张明", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_recyclerview).getVisibility());
    }

    @Test
    public void picksTogetherOverNinePicturesAreRejected() throws Exception {
        Gallery gallery = gallery();
        // Five distinct pictures, enough for one batch of five.
        for (int i = 0; i < 5; i++) gallery.picture("p" + i + ".png", 0xFF000000 + i);
        DynamicCreateActivity create = openCreate(openList());
        View root = root(create);
        for (int pick = 0; pick < 2; pick++) {
            addMedia(root, "从相册中选择");
            BoxingActivity picker = follow(BoxingActivity.class);
            ListView pictures = find(root(picker), ListView.class);
            // Positions 1 to 5 skip the camera row at 0.
            for (int i = 1; i <= 5; i++) pictures.performItemClick(null, i, i);
            tapText(root(picker), "完成(5/9)");
            giveResult(picker, create);
        }
        // the second five would make ten: refused whole, the first five and the add tile stay
        assertEquals(6, count(root, R.id.img_recyclerview));
        waitToast("你最多只能选择9张照片");
    }

    @Test
    public void pickedVideoIsPlayedAndItsCompressionFailsCleanly() throws Exception {
        File clip = gallery().video("clip.mp4", 5000);
        // the host's media framework reads the video's details
        String path = clip.getPath();
        // The clip is 2048 zero bytes, so its duration, size and rotation come only from this
        // registered metadata.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        int before = server.list("dynamics").size();
        DynamicCreateActivity create = openCreate(openList());
        View root = root(create);
        type(root, R.id.edit_content, "工厂参观视频");

        addMedia(root, "从视频中选择");
        BoxingActivity picker = follow(BoxingActivity.class);
        // Picks the one video listed.
        find(root(picker), ListView.class).performItemClick(null, 0, 0);
        giveResult(picker, create);
        // A picked video swaps the picture grid for the single media view.
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_media).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_recyclerview).getVisibility());

        click(root, R.id.img_play);
        // The player must be asked to play the picked file's own path.
        Intent player = asked(VideoPlayerActivity.class);
        assertEquals(clip.getPath(), player.getStringExtra("extra_path"));

        click(root, R.id.tv_submit);
        // The progress dialog is captured right after submitting, so it can be checked as
        // dismissed once compression fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitToast("视频压缩失败");
        assertFalse(progress.isShowing());
        assertFalse(create.isFinishing());
        // A failed compression must not reach createDynamic, so the stored count stays as it was.
        assertEquals(before, server.list("dynamics").size());
        assertNull(post(before + 1000));
    }
}
