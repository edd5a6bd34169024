/*
 * Tests the Center tab's tool grid and the tool editor, which is reached through the tool list.
 * The grid shows seven of the user's tools plus a final "more" tile. The editor saves the chosen
 * set, which UserUtil.getMyTools then returns, and the grid is expected to show it. One test
 * removes and adds tools by tapping. One reorders them by calling the editor's drag callback
 * directly. One marks the employee as having no opened card and checks that a card-only tool shows
 * a notice and opens nothing, while an ungated tool still opens.
 */
package cn.aldenix.platform.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.FormListActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.ScriptLibraryActivity;
import cn.aldenix.platform.ui.ToolKitEditActivity;
import cn.aldenix.platform.ui.ToolKitListActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * H2: the Center tool grid, the full tool list and its editor (kept by UserUtil, EventBus 10006
 * refreshes Center), and the tools gated by the opened card.
 */
public class ToolKitTest extends HomeTestSupport {

    /**
     * Keeps the tools' ids in list order, so saved sets compare as plain integer lists.
     */
    private static List<Integer> ids(List<AppTool> tools) {
        List<Integer> out = new ArrayList<>();
        for (AppTool t : tools) out.add(t.getId());
        return out;
    }

    private static String name(RecyclerView grid, int pos) {
        return ((TextView) row(grid, pos).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void editedToolsAreKeptAndShownOnCenter() {
        MainActivity main = login();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        // the default seven tools and "more"
        assertEquals(8, grid.getAdapter().getItemCount());
        // The "more" tile's label carries a count of the further tools available.
        assertEquals("更多(21项)", name(grid, 7));

        // 商品 is open to a user with a card
        drainStarted();
        row(grid, 6).performClick();
        assertEquals(MWebViewActivity.class.getName(), screen(nextStarted()));

        row(grid, 7).performClick();
        ToolKitListActivity list = follow(ToolKitListActivity.class);
        click(list.getWindow().getDecorView(), R.id.view_edit);
        ToolKitEditActivity edit = follow(ToolKitEditActivity.class);
        View editRoot = edit.getWindow().getDecorView();
        RecyclerView mine = editRoot.findViewById(R.id.my_tool_list);
        // remove 文件夹, add 话术库 (group 名片, fifth tool)
        row(mine, 0).performClick();
        RecyclerView groups = editRoot.findViewById(R.id.more_tool_list);
        // Tapping in the editor's group list adds that tool to the user's set.
        row((RecyclerView) row(groups, 1).findViewById(R.id.recycler_view), 4).performClick();
        click(editRoot, R.id.tv_complete);

        // The first default id is removed and the rest shift left, and the added tool's id 10 is
        // appended at the end. That is why it shows at grid position 6.
        assertEquals(Arrays.asList(2, 3, 4, 5, 19, 11, 10), ids(UserUtil.getInstance().getMyTools()));
        // the sticky 10006 reached the main screen, whose Center grid now shows the new set
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("文章", name(grid, 0));
        assertEquals("话术库", name(grid, 6));
        // Clears the recorded starts again so the check below sees only the start from tapping the
        // new tool.
        drainStarted();
        row(grid, 6).performClick();
        assertEquals(ScriptLibraryActivity.class.getName(), screen(nextStarted()));
    }

    @Test
    public void draggedToolOrderIsSavedAsShown() {
        MainActivity main = login();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        row(grid, 7).performClick();
        ToolKitListActivity list = follow(ToolKitListActivity.class);
        click(list.getWindow().getDecorView(), R.id.view_edit);
        ToolKitEditActivity edit = follow(ToolKitEditActivity.class);
        View editRoot = edit.getWindow().getDecorView();
        RecyclerView mine = editRoot.findViewById(R.id.my_tool_list);
        List<AppTool> before = new ArrayList<>(UserUtil.getInstance().getMyTools());

        // the drag of the first tool over the second: the screen's drag callback moves it
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(edit, "simpleCallback");
        // The result is unused; the call comes before findViewHolderForAdapterPosition, which
        // returns null for rows that have not been laid out.
        row(mine, 0);
        assertEquals(true, drag.onMove(mine, mine.findViewHolderForAdapterPosition(0), mine.findViewHolderForAdapterPosition(1)));
        assertEquals(before.get(1).getName(), name(mine, 0));
        assertEquals(before.get(0).getName(), name(mine, 1));
        click(editRoot, R.id.tv_complete);

        List<AppTool> saved = UserUtil.getInstance().getMyTools();
        // Only the first three ids are compared: the first two swapped and the third unchanged.
        assertEquals(Arrays.asList(before.get(1).getId(), before.get(0).getId(), before.get(2).getId()),
                ids(saved).subList(0, 3));
        assertEquals(before.get(1).getName(), name(grid, 0));
    }

    @Test
    public void cardToolsStayGatedWithoutAnOpenedCard() {
        // The seeded employee record is changed before login so the app starts without an opened
        // card.
        record("employees", 300).put("cardStatus", false);
        MainActivity main = login();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        drainStarted();

        // 商品 (id 11) needs an opened card: a notice, and nothing opens
        row(grid, 6).performClick();
        // Runs pending main-thread work before the notice dialog is looked up.
        idle();
        assertNotNull(dialogWith("该功能只有已开通名片的企业用户可用"));
        // Null here means the tap on the gated tool started no activity.
        assertNull(nextStarted());

        // 活动表单 (id 19) is not gated
        row(grid, 5).performClick();
        assertEquals(FormListActivity.class.getName(), screen(nextStarted()));
    }
}
