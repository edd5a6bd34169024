/*
 * Opens the welcome greeting screen through the Center "more" tile and the tool list, then checks
 * the screen against the employee record on the test server. One test expects the stored greeting
 * with the switch on, types new text, saves, and reads the greetings object back from the record.
 * The other stores an empty, disabled greeting before opening the screen. It then expects the
 * default text, an unchecked switch and the greeting block hidden.
 */
package cn.aldenix.platform.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.ToolKitListActivity;
import cn.aldenix.platform.ui.WelcomeGreetingsActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * H3: the welcome greeting (欢迎语设置, opened from the tool list) shows the stored greeting and
 * saves the edited one; an empty greeting falls back to the default text.
 */
public class WelcomeGreetingsTest extends HomeTestSupport {

    /** Center's "more" tool, then 欢迎语设置 in the 名片 group of the tool list. */
    private WelcomeGreetingsActivity openGreetings() {
        MainActivity main = login();
        RecyclerView grid = tab(main, CenterFragment.class).getView().findViewById(R.id.tool_recyclerview);
        // The last tile of the Center grid leads to the full tool list, so its index is taken from
        // the adapter count.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        ToolKitListActivity list = follow(ToolKitListActivity.class);
        RecyclerView groups = list.findViewById(R.id.more_tool_list);
        // Index 3 in the second group's nested list, the tool just before the script library at
        // index 4.
        row((RecyclerView) row(groups, 1).findViewById(R.id.recycler_view), 3).performClick();
        return follow(WelcomeGreetingsActivity.class);
    }

    @Test
    public void storedGreetingIsShownAndTheEditIsSaved() {
        WelcomeGreetingsActivity screen = openGreetings();
        View root = screen.getWindow().getDecorView();
        EditText text = root.findViewById(R.id.edit_greeting);
        // The greeting loads after the screen opens, so the text is compared only once it is
        // non-empty.
        waitFor("greeting", () -> text.getText().length() > 0);
        assertEquals("您好，我是示例科技的张明，很高兴为您服务！", text.getText().toString());
        assertTrue(((Switch) root.findViewById(R.id.switch_greetings)).isChecked());

        type(root, R.id.edit_greeting, "欢迎光临，有需要随时找我");
        click(root, R.id.tv_save);
        // The screen finishes after saving, and that is taken as the signal to read the record.
        waitFor("saved", screen::isFinishing);
        JSONObject kept = record("employees", 300).getJSONObject("greetings");
        // auto_send is 1 because the switch was still on when saving.
        assertEquals(1, kept.getIntValue("auto_send"));
        assertEquals("欢迎光临，有需要随时找我", kept.getString("content"));
    }

    @Test
    public void emptyGreetingShowsTheDefaultText() {
        // Written before the screen opens, so the app loads an empty greeting with auto_send 0.
        record("employees", 300).put("greetings", new JSONObject().fluentPut("auto_send", 0).fluentPut("content", ""));
        WelcomeGreetingsActivity screen = openGreetings();
        View root = screen.getWindow().getDecorView();
        EditText text = root.findViewById(R.id.edit_greeting);
        // The text becomes non-empty here only because the screen fills in its default text for
        // the empty stored content.
        waitFor("greeting", () -> text.getText().length() > 0);

        assertEquals("您好，欢迎来到示例科技，我是张明，很高兴为您服务，有任何问题都可以随时联系我！", text.getText().toString());
        assertFalse(((Switch) root.findViewById(R.id.switch_greetings)).isChecked());
        // With the switch off, the greeting block is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.view_greetings).getVisibility());
    }
}
