package cn.aldenix.platform.card;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardShareActivity;
import cn.aldenix.platform.ui.BusinessCardWechatSetActivity;
import cn.aldenix.platform.view.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B7: the card is shared from the home screen up to the share stand-in, and the share counted. */
public class CardShareTest extends CardTestBase {

    @Test
    public void cardIsSharedToWechatAndCounted() throws Exception {
        card().put("wechatUrl", "/files/mpqr-100.png");
        View main = root(login());
        click(main, R.id.view_share_card);
        BusinessCardShareActivity share = follow(BusinessCardShareActivity.class);
        // the mini program code and config arrive behind the loading dialog
        waitDialogClosed();
        ImageView qr = root(share).findViewById(R.id.img_code_large);
        waitFor("QR code", () -> qr.getDrawable() != null);
        userPause();
        click(root(share), R.id.btn_share_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        View sheet = dialog.getWindow().getDecorView();

        // the QR code row opens the WeChat setting; its answer reaches the dialog
        click(sheet, R.id.view_wechat_qrcode);
        BusinessCardWechatSetActivity wechat = follow(BusinessCardWechatSetActivity.class);
        click(root(wechat), R.id.tv_save);
        giveResult(wechat, share);
        assertEquals("已上传", text(sheet, R.id.tv_wechat_qrcode));

        click(sheet, R.id.img_wechat);
        waitToast("您还未安装微信，无法分享到微信");
        waitFor("share counted", () -> shares() == 1);
    }

    private int shares() {
        int n = 0;
        for (Object o : server.list("shares")) if ("card".equals(((JSONObject) o).getString("type"))) n++;
        return n;
    }
}
