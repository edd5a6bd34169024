/*
 * Changes the card style and the avatar from the basic info screen, then checks both the label the
 * info screen shows and the user's card record on the test server. Control moves through three
 * screens: info, then style, then the image picker, whose answer `pickImage` supplies. The style
 * screen hands its result back to info through `giveResult`.
 */
package cn.aldenix.platform.card;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;
import cn.aldenix.platform.ui.BusinessCardStyleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B4: another card style and a new avatar, uploaded and saved with updateBusinessCardStyle. */
public class CardStyleTest extends CardTestBase {

    @Test
    public void styleAndUploadedAvatarAreSaved() throws Exception {
        BusinessCardInfoActivity info = openInfo();
        assertEquals("大气版", text(root(info), R.id.tv_card_style));
        click(root(info), R.id.view_card_style);
        BusinessCardStyleActivity style = follow(BusinessCardStyleActivity.class);
        // the second style of the strip: 商务版
        row(root(style), R.id.recycler_view, 1).performClick();
        idle();
        click(root(style), R.id.view_avatar1);
        // The avatar tap asked for the picker, and `pickImage` answers that request with an 8×8
        // PNG. The upload shows a dialog, so waiting for it to close means the file is on the
        // server before confirming.
        pickImage(style, asked(BoxingActivity.class));
        waitDialogClosed();
        // `tv_sure` comes soon after the avatar tap, and without a 550 ms pause `AntiShake` would
        // drop it.
        userPause();
        click(root(style), R.id.tv_sure);
        giveResult(style, info);
        assertEquals("商务版", text(root(info), R.id.tv_card_style));

        JSONObject card = card();
        // Row 1 of the strip is stored as `cardStyle` 2.
        assertEquals(2, card.getIntValue("cardStyle"));
        String avatar = card.getString("avatar");
        // The avatar must now be an uploaded file path that is not the earlier `avatar-1.png`. The
        // message shows the actual value if this fails.
        assertTrue(avatar, avatar.contains("/files/") && !avatar.endsWith("avatar-1.png"));
    }
}
