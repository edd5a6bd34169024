/*
 * Runs two card-editor flows against the server. The first saves an introduction while watching
 * its character count, then changes the hometown by taking the first place at each picker level
 * and adds a greeting. Both are checked on the server and in the resumed editor. The second flow
 * adds an education with a school searched by key and a degree and years taken from wheel pickers,
 * and it becomes the server's second entry. Reopening that entry from the list and saving again
 * changes it in place, so no third entry is added.
 */
package cn.aldenix.platform.card;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.BusinessCardEducationAddActivity;
import cn.aldenix.platform.ui.BusinessCardEducationListActivity;
import cn.aldenix.platform.ui.BusinessCardHometownActivity;
import cn.aldenix.platform.ui.BusinessCardIntroActivity;
import cn.aldenix.platform.ui.BusinessCardSchoolSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** B5: the introduction, the hometown and an education entry with its school searched by key. */
public class CardProfileTest extends CardTestBase {

    @Test
    public void introAndHometownAreSavedAndShownInTheEditor() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.rl_self_description);
        BusinessCardIntroActivity intro = follow(BusinessCardIntroActivity.class);
        type(root(intro), R.id.edit_intro, "专注企业数字化。");
        // The counter shows typed characters against the 2000 limit: seven characters plus the
        // full stop make eight.
        assertEquals("8/2000", text(root(intro), R.id.tv_count));
        click(root(intro), R.id.tv_save);
        waitFor("intro saved", intro::isFinishing);

        click(root(edit), R.id.rl_hometown);
        BusinessCardHometownActivity hometown = follow(BusinessCardHometownActivity.class);
        // The hometown screen opens with the hometown the card already has.
        assertEquals("浙江 杭州", text(root(hometown), R.id.tv_hometown));
        click(root(hometown), R.id.view_hometown);
        pickFirstArea();
        // The picked text is read back rather than written out, because the first place on each
        // level depends on the area data.
        String picked = text(root(hometown), R.id.tv_hometown);
        type(root(hometown), R.id.edit_greeting, "老乡常联系");
        userPause();
        click(root(hometown), R.id.tv_save);
        waitFor("hometown saved", hometown::isFinishing);

        JSONObject card = card();
        assertEquals("专注企业数字化。", card.getString("intro"));
        assertEquals(picked, card.getString("hometown"));
        assertEquals("老乡常联系", card.getString("hometownGreetings"));
        // resume brings the editor back to the front, and the test expects it to show both values
        // just saved.
        resume(edit);
        assertEquals("专注企业数字化。", text(root(edit), R.id.tv_intro));
        assertEquals(picked, text(root(edit), R.id.tv_hometown));
    }

    @Test
    public void educationWithASearchedSchoolIsAdded() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.rl_education);
        BusinessCardEducationListActivity list = follow(BusinessCardEducationListActivity.class);
        // The list starts with the single education the server already holds, which is why the new
        // one is index 1 below.
        rows(root(list), R.id.recyclerview, 1);
        click(root(list), R.id.btn_add);
        BusinessCardEducationAddActivity add = follow(BusinessCardEducationAddActivity.class);
        assertEquals(View.GONE, root(add).findViewById(R.id.view_delete).getVisibility());

        click(root(add), R.id.view_school);
        BusinessCardSchoolSearchActivity search = follow(BusinessCardSchoolSearchActivity.class);
        type(root(search), R.id.edit_search, "浙江");
        pass(600);
        // The key matches two schools, and the second row is the one checked and picked.
        rows(root(search), R.id.recyclerview, 2);
        View school = row(root(search), R.id.recyclerview, 1);
        assertNotNull(findText(school, "浙江工业大学"));
        school.performClick();
        giveResult(search, add);
        assertEquals("浙江工业大学", text(root(add), R.id.tv_school));

        click(root(add), R.id.view_degree);
        // Item 3 on the degree wheel, confirmed, gives the degree asserted next.
        pick(3, "确定");
        assertEquals("硕士", text(root(add), R.id.tv_degree));
        type(root(add), R.id.edit_major, "软件工程");
        click(root(add), R.id.view_school_time);
        // The start wheel runs down from the current year, so item 10 is the year ten back: year Y
        // gives Y - 10.
        int start = Calendar.getInstance().get(Calendar.YEAR) - 10;
        pick(10, "下一步");
        // end years run from start + 10 down to start
        pick(7, "确定");
        // Item 7 on the end wheel is start + 10 - 7 = start + 3, the end the shown range must
        // have.
        assertEquals(start + "-" + (start + 3), text(root(add), R.id.tv_school_time));
        type(root(add), R.id.edit_greeting, "校友你好");
        click(root(add), R.id.tv_save);
        waitFor("education saved", add::isFinishing);

        JSONObject added = server.list("educations").getJSONObject(1);
        assertEquals("浙江工业大学", added.getString("school"));
        assertEquals(300, added.getIntValue("employeeId"));
        assertEquals("硕士", added.getString("degree"));
        assertEquals("软件工程", added.getString("major"));
        assertEquals("校友你好", added.getString("greetings"));
        resume(list);
        // After resume the list must show both the old and the new entry.
        rows(root(list), R.id.recyclerview, 2);

        // reopened, the entry added in this session is edited in place, not added a second time
        row(root(list), R.id.recyclerview, 1).performClick();
        BusinessCardEducationAddActivity again = follow(BusinessCardEducationAddActivity.class);
        assertEquals("浙江工业大学", text(root(again), R.id.tv_school));
        assertEquals("校友你好", text(root(again), R.id.edit_greeting));
        type(root(again), R.id.edit_greeting, "校友好");
        userPause();
        click(root(again), R.id.tv_save);
        waitFor("education saved again", again::isFinishing);
        assertEquals(2, server.list("educations").size());
        assertEquals("校友好", server.list("educations").getJSONObject(1).getString("greetings"));
    }

    /** Picks the first place on each level of the area picker until it closes. */
    private static void pickFirstArea() {
        // The area ListView is found once and reused on every level, so each level must load into
        // that same view.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView areas = find(picker.getWindow().getDecorView(), ListView.class, v -> true);
        // Each pass clicks position 0 and idles. The loop ends only when the dialog closes, so a
        // picker that never closes keeps it running.
        while (picker.isShowing()) {
            // performItemClick with a null view and id 0 still calls the item listener with
            // position 0.
            areas.performItemClick(null, 0, 0);
            idle();
        }
    }
}
