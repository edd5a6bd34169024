/*
 * Calls the "touming" JavaScript interface that MWebView registers, as a page would. It reads the
 * app's answers from the last script evaluated on the shadowed WebView. The Workbench test covers
 * user info, picking and uploading an image through the Boxing picker, cropping an uploaded image
 * in uCrop and uploading the cut, a 10006 event that refreshes the Center grid, and a gallery save
 * of bytes that are not a picture. The second test opens a Center page in MWebViewActivity and
 * closes it through the bridge. Uploads are verified by fetching the returned /files/ path from
 * the test server's HTTP port.
 */
package cn.aldenix.platform.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;
import cn.aldenix.platform.ui.fragment.WorkbenchFragment;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H6: the Workbench tab's page and the pages opened in MWebViewActivity reach the app through the
 * "touming" bridge; the engine is the host's, so the test calls the bridge as a page would and
 * reads what the app hands back through evaluateJavascript.
 */
public class WebBridgeTest extends HomeTestSupport {

    /**
     * Unwraps the MWebView to the platform WebView inside it and returns its Robolectric shadow.
     * The shadow records the loaded URL, the registered interfaces and the evaluated scripts.
     */
    private static ShadowWebView engine(MWebView view) {
        return shadowOf((WebView) view.getWebView().getView());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void workbenchPageGetsUserInfoPicksCropsAndUploadsImagesAndPostsEvents() throws Exception {
        MainActivity main = login();
        ShadowWebView page = engine(tab(main, WorkbenchFragment.class).getView().findViewById(R.id.web_view));
        assertEquals("https://static.company.example/dky/home", page.getLastLoadedUrl());
        MWebInterface bridge = (MWebInterface) page.getJavascriptInterface("touming");

        JSONObject info = JSON.parseObject(bridge.getUserBasicInfo());
        assertEquals(UserUtil.getInstance().getToken().getAccess_token(), info.getString("token"));
        // The non-empty check keeps the equality above from passing when both tokens are empty.
        assertFalse(info.getString("token").isEmpty());
        assertEquals("张明", info.getString("name"));
        assertEquals(100, info.getJSONObject("company").getIntValue("id"));

        // the page asks for an image: the picker opens, the host returns the picked file
        bridge.selectImageUpload("cb-1");
        Intent picker = nextStarted();
        assertEquals(BoxingActivity.class.getName(), screen(picker));
        // An 8x4 PNG is written to the cache dir so the picker result points at a real file of
        // known length.
        File image = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(image.getPath(), image.length()));
        // The picker's result is delivered to the main activity as if Boxing had returned this one
        // image.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        waitFor("upload answer", () -> String.valueOf(page.getLastEvaluatedJavascript()).contains("onImageUploadResult"));

        // The pattern requires callback id cb-1, status 200 and an address whose path starts with
        // /files/. Group 1 captures that path so it can be fetched from the test server.
        Matcher m = Pattern.compile("javascript:onImageUploadResult\\(\"cb-1\",200,\"[^\"]*(/files/[^\"]+)\"\\)")
                .matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), m.matches());
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + m.group(1)).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The byte count read back must equal the file's size, so the server holds the whole
            // file.
            assertEquals(image.length(), readAll(in));
        }

        // cropImageUpload: the picture at that address cut to 1:1 in uCrop, the cut one uploaded for cb-2
        bridge.cropImageUpload("cb-2", "{\"url\":\"http://127.0.0.1:" + server.getHttpPort() + m.group(1) + "\",\"x\":1,\"y\":1}");
        Intent cropAsked = nextStarted();
        UCropActivity crop = launch(UCropActivity.class, cropAsked);
        GestureCropImageView view = ((UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        waitFor("the picture in the crop view", () -> view.getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor("the cut picture", crop::isFinishing);
        // uCrop finishes once it has written its result, and that result is then handed to main as
        // the answer to its crop request.
        shadowOf(main).receiveResult(cropAsked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor("crop upload answer", () -> page.getLastEvaluatedJavascript().contains("\"cb-2\""));
        m = Pattern.compile("javascript:onImageUploadResult\\(\"cb-2\",200,\"[^\"]*(/files/[^\"]+\\.png)\"\\)")
                .matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), m.matches());
        Bitmap cut = BitmapFactory.decodeStream(new URL("http://127.0.0.1:" + server.getHttpPort() + m.group(1)).openStream());
        // The 8x4 picture cut to 1:1 keeps its short side, giving 4x4.
        assertEquals(4, cut.getWidth());
        assertEquals(4, cut.getHeight());

        // postEventBus(10006): the Center grid shows the tools saved meanwhile
        List<AppTool> tools = ToolKitOpenUtil.getDefaultTools().subList(0, 3);
        UserUtil.getInstance().saveMyTools(tools);
        bridge.postEventBus(10006);
        idle();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        assertEquals(4, grid.getAdapter().getItemCount());

        // saveToGallery with base64 that is not a picture: a failure toast, no crash
        bridge.saveToGallery("data:image/png;base64,aGVsbG8=");
        idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpenedFromCenterIsClosedByTheBridge() {
        MainActivity main = login();
        drainStarted();
        // The tap opens MWebViewActivity, which is picked up with follow below.
        tap(tab(main, CenterFragment.class).getView(), R.id.view_case_library);
        MWebViewActivity web = follow(MWebViewActivity.class);
        MWebView view = web.findViewById(R.id.web_view);
        assertEquals("https://static.portal.example/case/", engine(view).getLastLoadedUrl());
        MWebInterface bridge = (MWebInterface) engine(view).getJavascriptInterface("touming");

        // The bridge answers false for the seeded user's QR code state.
        assertFalse(bridge.getWechatQrCodeState());
        bridge.closeWindow();
        idle();
        // Finishing is checked only after pending main-thread work has run.
        assertTrue(web.isFinishing());
    }

    /**
     * Counts bytes to end of stream, 4096 per read; the caller's try block closes the stream.
     */
    private static long readAll(InputStream in) throws java.io.IOException {
        long n = 0;
        byte[] b = new byte[4096];
        for (int r; (r = in.read(b)) != -1; ) n += r;
        return n;
    }
}
