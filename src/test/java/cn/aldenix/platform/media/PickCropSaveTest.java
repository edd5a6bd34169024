/*
 * Drives two Workbench bridge calls with real bitmaps, as native graphics is set for the whole
 * class. The first seeds a 60x30 picture and asks selectImageUpload for a 4:3 cut. It picks the
 * picture in the Boxing picker and crops it in uCrop. The crop result goes back to the picker, and
 * the picker's result goes to the main activity. Then the upload is fetched from the reply script
 * to check its size. The second saves an uploaded clip through saveVideo and a generated PNG
 * through saveToGallery, then checks the files on external storage, the media store entry and the
 * scan broadcast. Each test must call workbench() first, because it sets main and page.
 */
package cn.aldenix.platform.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.aldenix.platform.R;
import cn.aldenix.platform.dynamic.PostTestBase;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.WorkbenchFragment;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2: the Workbench page asks for a picture cut to 4:3: picked in the media picker, cropped in
 * uCrop, uploaded after getFlowConfig, its address handed to the page; and the page saves a video
 * (VideoSaveUtil) and a picture (SaveBitmapToPhoto) to the device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickCropSaveTest extends PostTestBase {

    /**
     * Set by workbench(); the picker result is delivered to this activity.
     */
    private MainActivity main;
    /**
     * Shadow of the Workbench WebView, read for the last evaluated script that holds the upload
     * answer.
     */
    private ShadowWebView page;

    /**
     * Logs in, finds the WorkbenchFragment among the main activity's fragments, stores its WebView
     * shadow in page and returns the bridge registered under "touming".
     */
    private MWebInterface workbench() {
        main = login();
        MWebView web = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkbenchFragment) web = f.getView().findViewById(R.id.web_view);
        }
        page = shadowOf((WebView) web.getWebView().getView());
        return (MWebInterface) page.getJavascriptInterface("touming");
    }

    /**
     * Reads the whole response for a test-server path into memory, 4096 bytes per read.
     */
    private byte[] fetch(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.getHttpPort() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void pictureCroppedInUCropIsUploadedForThePage() throws Exception {
        gallery().picture("wide.png", 0xFF33AA55);
        MWebInterface bridge = workbench();
        // The 4 and 3 are the width and height of the crop ratio asked for.
        bridge.selectImageUpload("cb-9", 4, 3);
        BoxingActivity picker = follow(BoxingActivity.class);
        // the camera row, then the picture
        find(root(picker), ListView.class).performItemClick(null, 1, 1);
        Intent cropAsked = asked(UCropActivity.class);
        UCropActivity crop = launch(UCropActivity.class, cropAsked);
        GestureCropImageView view = find(root(crop), GestureCropImageView.class);
        waitFor("the picture in the crop view", () -> view.getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor("the cut picture", crop::isFinishing);
        // The crop result goes to the picker, which started uCrop. After idle, giveResult passes
        // the picker's result on to main, which started the picker.
        shadowOf(picker).receiveResult(cropAsked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        giveResult(picker, main);

        waitFor("upload answer", () -> String.valueOf(page.getLastEvaluatedJavascript())
                .contains("onImageUploadResult"));
        Matcher m = Pattern.compile("javascript:onImageUploadResult\\(\"cb-9\",200,\"[^\"]*(/files/[^\"]+\\.png)\"\\)")
                .matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), m.matches());
        byte[] uploaded = fetch(m.group(1));
        Bitmap cut = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // the 60x30 picture cut to 4:3
        assertEquals(30, cut.getHeight());
        assertEquals(40, cut.getWidth());
    }

    @Test
    public void pageSavesAVideoAndAPictureToTheDevice() throws Exception {
        Gallery gallery = gallery();
        // A 5000-byte clip is uploaded so the saved file's length can be matched exactly.
        String clip = "http://127.0.0.1:" + server.getHttpPort() + upload("clip.mp4", 5000);
        MWebInterface bridge = workbench();
        bridge.saveVideo(clip, "clip.mp4");
        // Runs pending main-thread work before waiting for the toast.
        idle();
        waitToast("保存成功");
        File[] videos = new File(Environment.getExternalStorageDirectory(), "touming/video").listFiles();
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().endsWith("clip.mp4"));
        // The same length as the upload shows the whole clip was downloaded.
        assertEquals(5000, videos[0].length());
        assertEquals(1, gallery.added.size());
        assertEquals("video/mp4", gallery.added.get(0).getAsString("mime_type"));
        // The media store entry records the saved file's absolute path in _data.
        assertEquals(videos[0].getAbsolutePath(), gallery.added.get(0).getAsString("_data"));
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", lastBroadcast().getAction());

        // A real 6x6 PNG is base64-encoded without line breaks into a data URL, so this gallery
        // save has a decodable picture.
        Bitmap dot = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, png);
        bridge.saveToGallery("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        waitToast("保存成功");
        String[] pictures = new File(Environment.getExternalStorageDirectory(), "touming/头名图片素材").list();
        assertEquals(1, pictures.length);
        // Pictures saved from base64 start with image_, while the photo viewer's save uses photo_
        // in the same folder.
        assertTrue(pictures[0].startsWith("image_"));
    }
}
