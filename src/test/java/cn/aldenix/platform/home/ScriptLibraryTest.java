/*
 * Drives the script library end to end. After login the test taps the Center grid's last tile,
 * then the fifth tool of the second group in the tool list, to reach ScriptLibraryActivity. That
 * screen has a column list of groups and a script list that reloads when a column is tapped. The
 * test checks the column names, each column's scripts, and that tapping one of the user's own
 * scripts puts its text on the clipboard.
 */
package cn.aldenix.platform.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.ScriptLibraryActivity;
import cn.aldenix.platform.ui.ToolKitListActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * H4: the script library (话术库, opened from the tool list) shows the company's script groups and
 * the user's own scripts, page by group, and copies a tapped script.
 */
public class ScriptLibraryTest extends HomeTestSupport {

    /**
     * Finds the TextView with the given id in the row at pos and returns its text, so assertions
     * compare plain strings.
     */
    private static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    @Test
    public void groupsAndScriptsAreShownAndCopied() {
        MainActivity main = login();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        // The index comes from the adapter count because the entry into the full tool list is
        // whatever tile is last.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        ToolKitListActivity list = follow(ToolKitListActivity.class);
        RecyclerView groups = list.findViewById(R.id.more_tool_list);
        row((RecyclerView) row(groups, 1).findViewById(R.id.recycler_view), 4).performClick();
        ScriptLibraryActivity screen = follow(ScriptLibraryActivity.class);

        RecyclerView columns = screen.findViewById(R.id.column_recycler_view);
        RecyclerView scripts = screen.findViewById(R.id.recycler_view);
        // The scripts load after the screen opens, so nothing is asserted until the first group's
        // two rows are there.
        waitFor("first group's scripts", () -> scripts.getAdapter().getItemCount() == 2);
        // Three columns: two server groups, with the user's own scripts last at index 2.
        assertEquals(3, columns.getAdapter().getItemCount());
        assertEquals("开场白", text(columns, 0, R.id.tv_name));
        assertEquals("我的话术", text(columns, 2, R.id.tv_name));
        assertEquals("您好，我是示例科技的顾问，请问现在方便聊几句吗？", text(scripts, 0, R.id.tv_content));

        row(columns, 1).performClick();
        waitFor("second group", () -> scripts.getAdapter().getItemCount() == 1);
        assertEquals("我们的名片套餐支持雷达追踪、表单收集和在线商城。", text(scripts, 0, R.id.tv_content));

        row(columns, 2).performClick();
        // The prefix check is needed as well as the count, because the second group also has one
        // row and the count alone would pass before the list reloads.
        waitFor("own scripts", () -> scripts.getAdapter().getItemCount() == 1
                && text(scripts, 0, R.id.tv_content).startsWith("王总"));

        row(scripts, 0).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("王总您好，上次说的方案我已经整理好了。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
