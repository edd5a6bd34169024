/*
 * Fills in the position and email on the card's basic info screen, then picks the address through
 * the map screen and its place search. Each screen hands its result back to the one that opened it
 * through giveResult. After saving, the test checks the area and address shown on the screen and
 * the fields stored on the server's card, including the domestic flag.
 */
package cn.aldenix.platform.card;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;
import cn.aldenix.platform.utils.baidumap.BMSelectLocationActivity;
import cn.aldenix.platform.utils.baidumap.PoiSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B2: basic info with the address searched on the map picker, saved with saveCardBasicInfo. */
public class CardBasicInfoTest extends CardTestBase {

    @Test
    public void basicInfoWithAPlaceFromTheMapIsSaved() throws Exception {
        BusinessCardInfoActivity info = openInfo();
        type(root(info), R.id.edit_position, "销售总监");
        type(root(info), R.id.edit_email, "zm@example.com");
        click(root(info), R.id.view_area);

        BMSelectLocationActivity map = follow(BMSelectLocationActivity.class);
        click(root(map), R.id.view_search);
        PoiSearchActivity search = follow(PoiSearchActivity.class);
        type(root(search), R.id.edit_search, "黄鹤楼");
        // Time is moved on before any row is read, so the search for the typed key has answered
        // first.
        pass(600);
        View place = row(root(search), R.id.recycleview, 0);
        assertEquals("黄鹤楼", text(place, R.id.text_name));
        place.performClick();
        giveResult(search, map);
        // the searched point becomes the choice: the nearest place to it, 黄鹤楼 itself
        row(root(map), R.id.recycleview, 1);
        click(root(map), R.id.tv_sure);
        giveResult(map, info);
        assertEquals("武汉市", text(root(info), R.id.tv_area));
        assertEquals("武汉市武昌区蛇山西山坡特1号", text(root(info), R.id.edit_address));

        click(root(info), R.id.tv_save);
        // The card is read only after the info screen finishes, so the saved fields are already on
        // the server.
        waitFor("info saved", info::isFinishing);
        JSONObject card = card();
        assertEquals("销售总监", card.getString("position"));
        assertEquals("zm@example.com", card.getString("email"));
        assertEquals("武汉市", card.getString("area"));
        assertEquals("武汉市武昌区蛇山西山坡特1号", card.getString("address"));
        assertTrue(card.getBooleanValue("domestic"));
    }
}
