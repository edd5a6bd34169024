/*
 * Drives the Workbench page's script bridge and the customer screen, then checks what each share
 * hands out, using the record read by shared(), the toasts and the clipboard. workbench finds the
 * bridge object, and every call on it acts as the page's script would. The share layer reports the
 * client as not installed, so each share ends in a toast. The tests wait for that toast before
 * they read the newest record with lastShared. Login, the server, dialog() and tapText come from
 * PostTestBase.
 */
package cn.aldenix.platform.media;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;


import org.junit.Test;

import java.io.File;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.dynamic.PostTestBase;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.WorkbenchFragment;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P3: what the app hands the share stand-in (which answers that WeChat is not installed):
 * ShareUtil's web card and picture and DynamicShareUtil's video post, several-picture post and picture
 * post with the card code (DynamicShareDialog, ImageCompositeUtil) from the Workbench page, and the customer
 * screen's WechatShareDialog.
 */
public class ShareTest extends PostTestBase {

    /**
     * Keeps the web view of the last WorkbenchFragment found among the main screen's fragments. It
     * then reads, from the Robolectric shadow of the inner WebView, the object the page reaches
     * under the name touming.
     */
    private MWebInterface workbench(MainActivity main) {
        MWebView web = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkbenchFragment) web = f.getView().findViewById(R.id.web_view);
        }
        return (MWebInterface) shadowOf((WebView) web.getWebView().getView()).getJavascriptInterface("touming");
    }

    /**
     * The newest entry of the share record; with an empty record get(-1) throws, so call it only
     * after a share has been made.
     */
    private static String lastShared() {
        List<String> all = shared();
        return all.get(all.size() - 1);
    }

    @Test
    public void pageSharesWebCardPictureAndPosts() {
        MWebInterface bridge = workbench(login());
        bridge.shareWechatWeb(1, "新品上市", "点击查看详情", "https://static.company.example/h5/new", null);
        waitToast("您还未安装微信，无法分享到微信朋友圈。");
        // The first argument picks the target: 1 sends the web card to WEIXIN_CIRCLE here, and 0
        // in the next call sends to WEIXIN.
        assertEquals("share to WEIXIN_CIRCLE: text=null, media=UMWeb{url=https://static.company.example/h5/new, "
                + "UMWeb{title=新品上市, description=点击查看详情, thumb=null}}", lastShared());

        // Four bytes encoded with NO_WRAP, so the data URL has no line break; the record's
        // bytes[4] shows the decoded bytes reach the share whole.
        String picture = Base64.encodeToString(new byte[]{1, 2, 3, 4}, Base64.NO_WRAP);
        bridge.shareWechatImage(0, "data:image/png;base64," + picture);
        waitToast("您还未安装微信，无法分享到微信");
        assertEquals("share to WEIXIN: text=null, media=UMImage{bytes[4]}", lastShared());

        // a video post goes out as the video link
        bridge.shareDynamic("{\"id\":900,\"type\":3,\"intro\":\"展会现场\",\"video\":\"https://video.example/a.mp4\"}");
        // Lets the share sheet dialog come up before its option is tapped.
        idle();
        tapText(dialog(), "朋友圈");
        waitToast("您还未安装微信，无法分享到微信朋友圈。");
        assertEquals("share to WEIXIN_CIRCLE: text=null, media=UMVideo{url=https://video.example/a.mp4, "
                + "UMVideo{title=来自张明的分享, description=展会现场, thumb=null}}", lastShared());

        // several pictures: saved to the device, the text copied, then WeChat is looked for
        String files = "http://127.0.0.1:" + server.getHttpPort() + "/files/";
        // Counted first, so the last assertion proves that the save-and-copy path recorded no
        // share at all.
        int before = shared().size();
        bridge.shareDynamic("{\"id\":901,\"type\":2,\"intro\":\"新品图集\",\"dynamicImage\":[{\"url\":\"" + files
                + "cover.png\"},{\"url\":\"" + files + "poster.png\"}]}");
        idle();
        View sheet = dialog();
        // Clicking the sheet's switch before choosing the friend option leads to the copy-and-save
        // path whose toast and files are checked next.
        find(sheet, SwitchCompat.class).performClick();
        tapText(sheet, "微信好友");
        waitToast("文字已复制\n图片已保存2张到相册\n分享时刻粘贴");
        assertEquals("新品图集", clipboard());
        // Two files, one for each picture URL in the post.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "touming/头名图片素材").list().length);
        // A second must pass before the app looks for the client; only then does the install-first
        // toast appear.
        pass(1000);
        waitToast("请先安装微信客户端");
        assertEquals(before, shared().size());
    }

    @Test
    public void postPictureIsSharedWithTheCardCode() {
        MWebInterface bridge = workbench(login());
        String cover = "http://127.0.0.1:" + server.getHttpPort() + "/files/cover.png";
        bridge.shareDynamic("{\"id\":901,\"type\":2,\"intro\":\"新品\",\"dynamicImage\":[{\"url\":\"" + cover + "\"}]}");
        idle();
        // the card code is on: the cover (32x18) widened to the card strip (with its code) beneath
        tapText(dialog(), "微信好友");
        waitToast("您还未安装微信，无法分享到微信");
        // Worked size: the 32x18 cover widened to 320 becomes 320x180, so the card strip beneath
        // adds 159 rows, giving 320x339; the thumb is the same bitmap size.
        assertEquals("share to WEIXIN: text=null, media=UMImage{bitmap 320x339, thumb=UMImage{bitmap 320x339}}", lastShared());
    }

    @Test
    public void customerIsMessagedThroughWechat() {
        MainActivity main = login();
        CustomerDetailActivity detail = launch(CustomerDetailActivity.class,
                new Intent(main, CustomerDetailActivity.class).putExtra("extra_id", 601));
        View root = root(detail);
        waitFor("the customer", () -> "刘女士".equals(text(root, R.id.tv_name)));
        // no phone: the first option is "发微信"
        View wechat = row(root, R.id.option_recyclerview, 0);
        assertTrue(findText(wechat, "发微信") != null);
        wechat.performClick();
        idle();
        // The customer's name is on the clipboard before the dialog's go button is tapped.
        assertEquals("刘女士", clipboard());
        tapText(dialog(), "去微信");
        waitToast("您还未安装微信，无法分享到微信");
        assertEquals("share to WEIXIN: text=你好, media=null", lastShared());
    }
}
