/*
 * Sends one item of each of four attachment kinds from the chat's more-menu, then checks the
 * server's messages and the chat rows. For each kind, `attach` opens the picker, taps its first
 * item, fills the note in the send dialog, sends it and passes the picker's result to the chat by
 * hand. Only the brochure gets a note, and that note goes out as its own text message right after
 * it.
 */
package cn.aldenix.platform.chat;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BrochureSelectionActivity;
import cn.aldenix.platform.ui.CommoditySelectionActivity;
import cn.aldenix.platform.ui.CouponSelectionActivity;
import cn.aldenix.platform.ui.FormSelectionActivity;
import cn.aldenix.platform.ui.IMChatActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M3: brochure, coupon, form and product picked from the chat's more-menu and sent. */
public class AttachmentTest extends ChatTestBase {

    @Test
    public void picksAreSentAsTheirMessageTypes() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        attach(chat, "企业宣传册", BrochureSelectionActivity.class, "这是我们的产品手册");
        attach(chat, "优惠券", CouponSelectionActivity.class, "");
        attach(chat, "表单", FormSelectionActivity.class, "");
        attach(chat, "商品", CommoditySelectionActivity.class, "");

        // Four attachments plus the brochure's note make five messages. The empty notes add none.
        waitFor("all on the server", () -> kept("customerId", CUSTOMER).size() == 5);
        List<JSONObject> sent = kept("customerId", CUSTOMER);
        // The server keeps them in sending order, with the note's `PLAIN_TEXT` between the
        // brochure and the coupon.
        assertEquals(Arrays.asList("BROCHURE", "PLAIN_TEXT", "DISCOUNT_COUPON", "FORM", "COMMODITY"),
                Arrays.asList(sent.get(0).getString("msgType"), sent.get(1).getString("msgType"), sent.get(2).getString("msgType"),
                        sent.get(3).getString("msgType"), sent.get(4).getString("msgType")));
        assertEquals("2024产品手册", sent.get(0).getJSONObject("properties").getString("brochure_name"));
        assertEquals("这是我们的产品手册", sent.get(1).getString("message"));
        assertEquals("新客八五折券", sent.get(2).getJSONObject("properties").getString("coupon_name"));
        assertEquals("客户需求登记表", sent.get(3).getJSONObject("properties").getString("form_name"));
        assertEquals("企业名片年度套餐", sent.get(4).getJSONObject("properties").getString("commodity_name"));

        // Each shown by its own row, newest at the bottom (first in the list).
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        // The indexes count from the newest message: commodity 0, form 1, coupon 2, note 3 and
        // brochure 4. This is the reverse of the server order.
        assertEquals("企业名片年度套餐", texts(rows, R.id.tv_commodity_title).get(0));
        assertEquals("客户需求登记表", texts(rows, R.id.tv_form_name).get(1));
        assertEquals("新客八五折券", texts(rows, R.id.tv_coupon_name).get(2));
        assertEquals("这是我们的产品手册", texts(rows, R.id.tv_content).get(3));
        assertEquals("2024产品手册", texts(rows, R.id.tv_brochure_title).get(4));
    }

    /** Opens a picker from the more-menu, sends its first item with the note, back to the chat. */
    private static void attach(IMChatActivity chat, String menu, Class<? extends Activity> picker, String note) {
        View root = chat.getWindow().getDecorView();
        click(root, R.id.img_more);
        tapText(root, menu);
        Activity pick = follow(picker);
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        // The first item is tapped directly, so it must be laid out as well as loaded.
        waitFor(menu + " list", () -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping an item opens a send dialog, which is the latest dialog shown.
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) find(send.getWindow().getDecorView(), EditText.class)).setText(note);
        tapText(send.getWindow().getDecorView(), "发送");
        ShadowActivity shadow = shadowOf(pick);
        // The picker must finish with `RESULT_OK`. Its result intent is then delivered to the chat
        // with `receiveResult`, because Robolectric does not pass it on by itself.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(chat).receiveResult(pick.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /**
     * Searches depth-first, root included, and returns the first view of the class, or null if
     * there is none.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
