/*
 * Edits the card phone and the WeChat id on their own screens, each opened from the basic info
 * screen and handed back to it through giveResult. The phone screen shows the account's phone,
 * takes a new number and flips the show switch. The info screen then shows that number with its
 * hidden mark, and the server stores it with showCardPhone false. The WeChat screen takes a new id
 * and a QR image from the picker, and the stored wechatUrl lies under /files/.
 */
package cn.aldenix.platform.card;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;
import cn.aldenix.platform.ui.BusinessCardPhoneSetActivity;
import cn.aldenix.platform.ui.BusinessCardWechatSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B3: the phone and WeChat settings, each saved and handed back to the basic info screen. */
public class CardContactSettingsTest extends CardTestBase {

    @Test
    public void phoneAndWechatSettingsComeBackToTheInfoScreen() throws Exception {
        BusinessCardInfoActivity info = openInfo();
        click(root(info), R.id.view_card_phone);
        BusinessCardPhoneSetActivity phone = follow(BusinessCardPhoneSetActivity.class);
        assertEquals("13800000000", text(root(phone), R.id.tv_wechat_phone));
        type(root(phone), R.id.edit_card_phone, "13900001111");
        // A single tap turns showing off, which is why showCardPhone ends false and the hidden
        // mark becomes visible.
        click(root(phone), R.id.switch_show);
        click(root(phone), R.id.tv_define);
        giveResult(phone, info);
        assertEquals("13900001111", text(root(info), R.id.tv_card_phone));
        assertEquals(View.VISIBLE, root(info).findViewById(R.id.tv_card_phone_hide).getVisibility());
        assertEquals("13900001111", card().getString("cardPhone"));
        assertFalse(card().getBooleanValue("showCardPhone"));

        click(root(info), R.id.view_wechat);
        BusinessCardWechatSetActivity wechat = follow(BusinessCardWechatSetActivity.class);
        assertEquals("zhangming_demo", text(root(wechat), R.id.edit_wechat));
        type(root(wechat), R.id.edit_wechat, "zm_2024");
        click(root(wechat), R.id.view_qrcode);
        pickImage(wechat, asked(BoxingActivity.class));
        // Saving waits for the upload dialog to close, so the wechatUrl checked at the end is the
        // uploaded image's address.
        waitDialogClosed();
        click(root(wechat), R.id.tv_save);
        giveResult(wechat, info);
        assertEquals("zm_2024", text(root(info), R.id.tv_wechat));

        JSONObject card = card();
        assertEquals("zm_2024", card.getString("wechat"));
        String url = card.getString("wechatUrl");
        assertTrue(url, url.contains("/files/"));
    }
}
