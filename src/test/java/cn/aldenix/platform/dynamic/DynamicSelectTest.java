/*
 * The Workbench web page's JavaScript bridge is called directly, as the page would call it, which
 * opens the post pick screen. A row is chosen and submitted, and the pick screen's result is
 * handed back to the main screen. The test then reads the JavaScript the main screen ran on the
 * page and parses the chosen post from its argument.
 */
package cn.aldenix.platform.dynamic;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicSelectActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.WorkbenchFragment;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D4: the Workbench page asks the app for a post (selectDynamic); the pick screen lists the
 * company's posts and hands the chosen one back, which the page receives as JSON.
 */
public class DynamicSelectTest extends PostTestBase {

    @Test
    public void chosenPostIsHandedBackToThePage() {
        MainActivity main = login();
        MWebView web = null;
        // The Workbench fragment holds the web view whose bridge starts the pick.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkbenchFragment) web = f.getView().findViewById(R.id.web_view);
        }
        ShadowWebView page = shadowOf((WebView) web.getWebView().getView());
        // This fetches the bridge object registered on the page under that name.
        MWebInterface bridge = (MWebInterface) page.getJavascriptInterface("touming");

        bridge.selectDynamic();
        DynamicSelectActivity select = follow(DynamicSelectActivity.class);
        View root = root(select);
        // Posts load asynchronously, so the test waits for all three rows.
        waitFor("posts to pick", () -> count(root, R.id.recycler_view) == 3);
        Button submit = root.findViewById(R.id.btn_submit);
        // Submit stays disabled, with a prompt as its label, until a post is chosen.
        assertFalse(submit.isEnabled());
        assertEquals("请选择一条动态", submit.getText().toString());

        View third = row(root, R.id.recycler_view, 2);
        assertEquals("张明", text(third, R.id.tv_name));
        third.performClick();
        idle();
        assertTrue(submit.isEnabled());
        assertEquals("选好了，立即推送", submit.getText().toString());
        // The row is fetched again because the tap rebinds it, and only the new binding shows the
        // selected mark.
        assertTrue(row(root, R.id.recycler_view, 2).findViewById(R.id.img_select).isSelected());

        // Without the pause, the submit tap would land within 500 ms of the row tap and be
        // dropped.
        userPause();
        click(root, R.id.btn_submit);
        giveResult(select, main);
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onSelectDynamicResult("));
        // the argument is the post's JSON as a JavaScript string
        String arg = js.substring(js.indexOf('(') + 1, js.length() - 1);
        // The argument is a quoted JavaScript string, so the first parse unquotes it and the
        // second parses the post's JSON object.
        JSONObject chosen = JSON.parseObject(JSON.parseObject(arg, String.class));
        // The chosen third row is expected to carry post 900.
        assertEquals(900, chosen.getIntValue("id"));
        assertEquals("今天拜访了三位老客户，收获满满！", chosen.getString("intro"));
    }
}
