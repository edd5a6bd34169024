/*
 * Runs a form selection round trip starting from the task action on the first form. The test calls
 * the web page's "touming" bridge object to ask for a form, picks the second row on the selection
 * screen and submits. giveResult then delivers that screen's result back to the web screen, whose
 * last evaluated script must carry the picked form's id and title.
 */
package cn.aldenix.platform.form;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.FormSelectListActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F4: a form picked for a web page, handed back to it. */
public class FormPickTest extends FormTestBase {

    @Test
    public void formPickedForTheTaskPageComesBackToIt() throws Exception {
        RecyclerView forms = page(openFormTool(), 0, 2);
        // 发起任务 on the first form opens the task page, which asks for a form through the bridge
        row(forms, 0).findViewById(R.id.tv_task).performClick();
        MWebViewActivity web = follow(MWebViewActivity.class);
        WebView engine = (WebView) ((MWebView) web.findViewById(R.id.web_view)).getWebView().getView();
        // The task URL carries type=6 and the first form's id, 1000.
        assertEquals("https://static.app.example/h5/task_add?type=6&id=1000", shadowOf(engine).getLastLoadedUrl());
        ((MWebInterface) shadowOf(engine).getJavascriptInterface("touming")).selectForm();

        FormSelectListActivity select = follow(FormSelectListActivity.class);
        Button submit = select.findViewById(R.id.btn_submit);
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        // The selection list fills asynchronously, so rows are read only once its adapter data
        // holds both forms.
        waitFor("forms", () -> items(rows) == 2);
        assertEquals("发布于 2024-05-01 09:00:00", text(row(rows, 1), R.id.tv_form_time));
        // Submit stays disabled until a row is chosen; after row 1 is clicked, only that row's
        // marker is selected.
        assertFalse(submit.isEnabled());
        row(rows, 1).performClick();
        assertTrue(row(rows, 1).findViewById(R.id.img_select).isSelected());
        assertFalse(row(rows, 0).findViewById(R.id.img_select).isSelected());
        assertEquals("选好了，立即推送", submit.getText().toString());
        tap(root(select), R.id.btn_submit);
        assertTrue(select.isFinishing());

        // giveResult passes the finished screen's result code and intent into the web screen as a
        // returned result, then idles so the bridge callback runs.
        giveResult(select, web);
        String script = shadowOf(engine).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onSelectFormResult("));
        assertTrue(script, script.contains("1001") && script.contains("新品发布会报名"));
    }
}
