/*
 * Covers the three parts of the card editor that lead to their own screens: tags, customer
 * evaluations and recommended colleagues. Each test works only through the UI and then reads the
 * test server's records through `card`, `stored` or `mates`. Screens opened for a result hand it
 * back with `giveResult`. The editor is brought back with `resume` so that its lists are read
 * again. Counts are polled with `waitFor`, because server answers arrive asynchronously.
 */
package cn.aldenix.platform.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.BusinessCardEvaluateListActivity;
import cn.aldenix.platform.ui.BusinessCardEvaluateManageActivity;
import cn.aldenix.platform.ui.BusinessCardTagActivity;
import cn.aldenix.platform.ui.BusinessCardWorkmateActivity;
import cn.aldenix.platform.ui.CompanyEmployeeSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** B6: the card's tags, its customers' evaluations and the recommended colleagues. */
public class CardTagEvaluateWorkmateTest extends CardTestBase {

    @Test
    public void tagsPickedTypedAndRemovedAreSaved() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.rl_tag);
        BusinessCardTagActivity tag = follow(BusinessCardTagActivity.class);
        // Both lists start with two rows, the groups of suggested tags and the user's own tags.
        // Later counts trace from these: 2, then 3, 4 and back to 3.
        rows(root(tag), R.id.reference_recyclerview, 2);
        rows(root(tag), R.id.my_tag_recyclerview, 2);
        // 能力: 专业, 靠谱, 高效, 经验丰富
        View ability = row(root(tag), R.id.reference_recyclerview, 0);
        // The third chip of the first group is added to the user's tags, so there are 3 of them.
        row(ability, R.id.recyclerview, 2).performClick();
        idle();
        rows(root(tag), R.id.my_tag_recyclerview, 3);
        type(root(tag), R.id.edit_tag, "守时");
        click(root(tag), R.id.tv_add);
        // A typed tag is added by `tv_add`, so there are 4.
        rows(root(tag), R.id.my_tag_recyclerview, 4);
        // removes 靠谱
        row(root(tag), R.id.my_tag_recyclerview, 1).performClick();
        idle();
        rows(root(tag), R.id.my_tag_recyclerview, 3);
        click(root(tag), R.id.tv_save);
        // The tag screen finishing is taken as the sign that the save request was done before the
        // server record is read.
        waitFor("tags saved", tag::isFinishing);

        JSONArray saved = card().getJSONArray("employeeTag");
        List<String> names = new ArrayList<>();
        for (Object o : saved) names.add(((JSONObject) o).getString("name"));
        // The two starting tags were 专业 and 靠谱. With 高效 and 守时 added and 靠谱 removed, the list is
        // 专业, 高效, 守时, in the order they were added.
        assertEquals("[专业, 高效, 守时]", names.toString());
        // A tag that was already stored keeps its `likeCount` through the save.
        assertEquals(3, saved.getJSONObject(0).getIntValue("likeCount"));
        // Without `resume`, the editor would still show the tag list it loaded before the tag
        // screen opened.
        resume(edit);
        rows(root(edit), R.id.tag_recyclerview, 3);
    }

    @Test
    public void evaluationsAreDeletedToppedAndHidden() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.view_evaluate_more);
        BusinessCardEvaluateListActivity list = follow(BusinessCardEvaluateListActivity.class);
        rows(root(list), R.id.recycler_view, 3);
        click(root(list), R.id.tv_manage);
        BusinessCardEvaluateManageActivity manage = follow(BusinessCardEvaluateManageActivity.class);
        // `lists[0]` is every evaluation and `lists[1]` only the displayed ones. They start with 3
        // and 2 rows.
        RecyclerView[] lists = lists(root(manage));
        waitFor("both lists", () -> lists[0].getAdapter().getItemCount() == 3 && lists[1].getAdapter().getItemCount() == 2);

        // all list: 321 (topped), 322 (hidden), 320; the swipe menu of 320 deletes it
        lists[0].scrollToPosition(2);
        tap(findText(row(lists[0], 2), "删除"));
        waitFor("deleted", () -> lists[0].getAdapter().getItemCount() == 2 && lists[1].getAdapter().getItemCount() == 1);
        // `stored` returns null when no record has the id, which means the server removed 320.
        assertNull(stored("evaluates", 320));

        // 322 is shown from the all list, then topped and hidden again in the displayed list
        tap(findText(row(lists[0], 1), "展示评价"));
        waitFor("shown", () -> stored("evaluates", 322).getBooleanValue("display") && lists[1].getAdapter().getItemCount() == 2);
        // In the displayed list, 322 sits below the topped 321, at position 1.
        row(lists[1], 1).findViewById(R.id.tv_top).performClick();
        // the server keeps the top before it answers: wait until the screen has moved 322 up too
        waitFor("topped", () -> stored("evaluates", 322).get("topTime") != null
                && "价格还可以再优惠些。".equals(text(row(lists[1], 0), R.id.tv_content)));
        // Once topped, 322 is row 0. Its display button hides it again.
        row(lists[1], 0).findViewById(R.id.tv_display).performClick();
        waitFor("hidden", () -> !stored("evaluates", 322).getBooleanValue("display"));
    }

    @Test
    public void colleaguesAreRecommendedAndCancelled() throws Exception {
        BusinessCardEditActivity edit = openEditor();
        click(root(edit), R.id.view_workmate_option);
        BusinessCardWorkmateActivity workmates = follow(BusinessCardWorkmateActivity.class);
        rows(root(workmates), R.id.recycler_view, 1);
        // The user starts with one recommended colleague.
        assertEquals("李华", text(row(root(workmates), R.id.recycler_view, 0), R.id.tv_name));

        click(root(workmates), R.id.tv_add);
        CompanyEmployeeSelectActivity select = follow(CompanyEmployeeSelectActivity.class);
        type(root(select), R.id.et_search, "王芳");
        // The search needs a moment before its first result row is taken.
        pass(600);
        row(root(select), R.id.search_recyclerview, 0).performClick();
        // Without this pause, `AntiShake` would drop the confirm tap that follows the row tap.
        userPause();
        click(root(select), R.id.tv_confirm);
        giveResult(select, workmates);
        rows(root(workmates), R.id.recycler_view, 2);
        assertEquals(2, mates().size());

        // Cancelling row 0 (李华) leaves only 王芳. Her employee id on the server is 302, as the next
        // checks show.
        click(row(root(workmates), R.id.recycler_view, 0), R.id.tv_cancel);
        rows(root(workmates), R.id.recycler_view, 1);
        assertEquals("王芳", text(row(root(workmates), R.id.recycler_view, 0), R.id.tv_name));
        assertEquals("[302]", mates().toString());
        resume(edit);
        rows(root(edit), R.id.workmate_recyclerview, 1);
    }

    /** The two pages of the manage screen: all evaluations, displayed ones. */
    private static RecyclerView[] lists(View root) {
        // Takes the page views by child index, so both pages must already be children of the
        // pager, in the order all, then displayed.
        ViewPager pager = root.findViewById(R.id.viewpager);
        return new RecyclerView[]{pager.getChildAt(0).findViewById(R.id.recycler_view),
                pager.getChildAt(1).findViewById(R.id.recycler_view)};
    }

    /** The colleagues the stand-in holds as recommended by the user. */
    private List<Integer> mates() {
        List<Integer> ids = new ArrayList<>();
        // Scans every `workmates` record and keeps those owned by employee 300. The ids come out
        // in the server list's order.
        for (Object o : server.list("workmates")) {
            JSONObject w = (JSONObject) o;
            if (w.getIntValue("employeeId") == 300) ids.add(w.getIntValue("workmateEmployeeId"));
        }
        return ids;
    }
}
