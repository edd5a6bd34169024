/*
 * Checks three rules of the card jobs. A card whose cardStatus is false gets a dialog, not the
 * share screen, when shared from home. An education saved with a degree and major but no school is
 * refused and not stored. Deleting the hometown clears it on the server, empties the cached value
 * and puts the editor back in its add state.
 */
package cn.aldenix.platform.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.BusinessCardEducationAddActivity;
import cn.aldenix.platform.ui.BusinessCardEducationListActivity;
import cn.aldenix.platform.ui.BusinessCardHometownActivity;
import cn.aldenix.platform.ui.BusinessCardShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the card jobs: who may share a card, an education needs a school, deleting the hometown. */
public class CardRulesTest extends CardTestBase {

    @Test
    public void cardWithoutCardStatusIsNotShared() throws Exception {
        // The server's card is changed before login, so the home screen starts with this card's
        // status off.
        card().put("cardStatus", false);
        View main = root(login());
        click(main, R.id.view_share_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        assertEquals("免费用户暂不可用名片", ((MaterialDialog) dialog).getContentView().getText().toString());
        // Drains every started intent and fails if any of them targets the share screen; an empty
        // queue passes.
        for (Intent i; (i = nextStarted()) != null; ) {
            assertFalse(BusinessCardShareActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void educationWithoutSchoolIsRefused() throws Exception {
        click(root(openEditor()), R.id.rl_education);
        click(root(follow(BusinessCardEducationListActivity.class)), R.id.btn_add);
        BusinessCardEducationAddActivity add = follow(BusinessCardEducationAddActivity.class);
        click(root(add), R.id.view_degree);
        pick(2, "确定");
        type(root(add), R.id.edit_major, "市场营销");
        click(root(add), R.id.tv_save);
        waitToast("请选择学校");
        // The refusal keeps the add screen open, so nothing typed is lost.
        assertFalse(add.isFinishing());
        // The server still holds only the one education it started with.
        assertEquals(1, server.list("educations").size());
    }

    @Test
    public void deletedHometownIsGoneOnServerAndEditor() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.rl_hometown);
        BusinessCardHometownActivity hometown = follow(BusinessCardHometownActivity.class);
        assertEquals(View.VISIBLE, root(hometown).findViewById(R.id.view_delete).getVisibility());
        click(root(hometown), R.id.btn_delete);
        waitFor("hometown deleted", hometown::isFinishing);
        assertNull(card().get("hometown"));
        assertNull(card().get("hometownGreetings"));
        // The cached full user info keeps an empty string, not null, for the removed hometown.
        assertEquals("", UserUtil.getInstance().getUserAllInfo().getHometown());

        resume(edit);
        // With no hometown, the editor shows the tip, hides the value and offers 添加.
        assertEquals(View.VISIBLE, root(edit).findViewById(R.id.tv_hometown_tip).getVisibility());
        assertEquals(View.GONE, root(edit).findViewById(R.id.tv_hometown).getVisibility());
        assertEquals("添加", text(root(edit), R.id.tv_hometown_option));
    }
}
