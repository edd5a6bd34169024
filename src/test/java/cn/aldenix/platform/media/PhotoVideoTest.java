/*
 * Runs media screens from the posts list that PostTestBase sets up. The first test opens a post's
 * picture in PhotoViewActivity and saves it from the more menu. It checks for one file in the
 * app's picture folder on external storage, one media store insert and a scan broadcast. The
 * second adds a video post to the server, opens it in VideoPlayerActivity and drives the
 * VideoView's listeners with a prepared shadow MediaPlayer to check the end of playback and the
 * replay. The third launches VideoSelectCoverActivity directly and looks for its title text.
 */
package cn.aldenix.platform.media;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import cn.aldenix.platform.R;
import cn.aldenix.platform.dynamic.PostTestBase;
import cn.aldenix.platform.ui.DynamicListActivity;
import cn.aldenix.platform.ui.PhotoViewActivity;
import cn.aldenix.platform.ui.VideoPlayerActivity;
import cn.aldenix.platform.ui.VideoSelectCoverActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1: a post's picture opened in the photo viewer and saved to the device's pictures; a video
 * post played in the video player; the video cover screen, which nothing in the app starts, run
 * from its own screen.
 */
public class PhotoVideoTest extends PostTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postPictureIsViewedAndSavedToPictures() {
        // The Gallery is taken before anything is saved so its added list can be checked at the
        // end.
        Gallery gallery = gallery();
        DynamicListActivity list = openList();
        click(row(root(list), R.id.recycler_view, 0), R.id.view_media);
        // The start intent for the viewer is read for its photourl extra and then launched by the
        // test itself.
        Intent asked = asked(PhotoViewActivity.class);
        assertTrue(asked.getStringExtra("photourl").endsWith("/files/cover.png"));
        PhotoViewActivity photo = launch(PhotoViewActivity.class, asked);
        // The latest dialog right after launch is taken as the loading dialog; its closing marks
        // the picture as loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the picture", () -> !loading.isShowing());
        ImageView view = photo.findViewById(R.id.photo_view);
        assertNotNull(view.getDrawable());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_more).getVisibility());

        click(root(photo), R.id.iv_more);
        tapText(dialog(), "保存到手机");
        waitToast("保存成功");
        File dir = new File(Environment.getExternalStorageDirectory(), "touming/头名图片素材");
        String[] saved = dir.list();
        // Exactly one file is expected, so the folder must start out empty for this test.
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].startsWith("photo_") && new File(dir, saved[0]).length() > 0);
        // handed to the device's pictures: added to the media store and scanned
        assertEquals(1, gallery.added.size());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, lastBroadcast().getAction());
    }

    @Test
    public void videoPostIsPlayed() throws Exception {
        // A 4096-byte clip is uploaded to the test server and its returned path becomes the post's
        // video address.
        String url = upload("clip.mp4", 4096);
        JSONObject video = JSON.parseObject("{\"id\":905,\"companyId\":100,\"authorId\":301,\"authorType\":2,"
                + "\"intro\":\"展会现场\",\"type\":3,\"dynamicImage\":[],\"top\":true,\"likes\":[],\"shares\":[]}");
        video.put("video", url);
        video.put("publishTime", System.currentTimeMillis());
        // Added to the server's posts before the list opens; the assertions below expect it in the
        // first row.
        server.list("dynamics").add(video);
        DynamicListActivity list = openList();
        View first = row(root(list), R.id.recycler_view, 0);
        assertEquals("展会现场", text(first, R.id.tv_content));
        // The play marker is visible on the row of a video post.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_play).getVisibility());

        click(first, R.id.view_media);
        VideoPlayerActivity player = follow(VideoPlayerActivity.class);
        VideoView view = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(view);
        // The player's path must end with the uploaded path, so it points at the clip on the
        // server.
        assertTrue(shadow.getVideoPath(), shadow.getVideoPath().endsWith(url));
        // the host's player is ready, plays to the end; the replay button shows and replays
        MediaPlayer mp = new MediaPlayer();
        // Registers a 5000 ms duration for that path, because the shadow MediaPlayer cannot
        // prepare a data source with no registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shadow.getVideoPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        mp.setDataSource(shadow.getVideoPath());
        mp.prepare();
        // The listeners the activity set on the VideoView are called by hand, as the shadow
        // VideoView plays nothing itself.
        shadow.getOnPreparedListener().onPrepared(mp);
        // Playing right after onPrepared shows that the activity's listener started playback.
        assertTrue(mp.isPlaying());
        shadow.getOnCompletionListener().onCompletion(mp);
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_play).getVisibility());
        click(root(player), R.id.img_play);
        assertEquals(View.GONE, player.findViewById(R.id.img_play).getVisibility());
        // Replay resumes the same VideoView rather than loading the clip again.
        assertEquals(ShadowVideoView.RESUME, shadow.getCurrentVideoState());
        click(root(player), R.id.iv_back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoCoverScreenShowsItsLayout() {
        VideoSelectCoverActivity cover = launch(VideoSelectCoverActivity.class);
        assertNotNull(findText(root(cover), "选择视频封面"));
        assertFalse(cover.isFinishing());
    }
}
