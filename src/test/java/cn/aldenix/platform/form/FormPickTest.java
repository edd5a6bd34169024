package cn.aldenix.platform.form;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.FormSelectListActivity;
import cn.aldenix.platform.ui.FormSelectionActivity;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.utils.web.MWebInterface;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F4: a form picked for the chat screen and for a web page, handed back to each. */
public class FormPickTest extends FormTestBase {

    @Test
    public void formPickedInChatIsSentWithTheNote() {
        MainActivity main = login();
        waitFor("chat login", () -> !TextUtils.isEmpty(IMUserUtil.getInstance().getIMUuid()));
        // customer record 600 (王总, customer 500), opened as the customer screens do
        IMClient.getInstance().openIMChatActivity(main, 600);
        IMChatActivity chat = follow(IMChatActivity.class);
        click(root(chat), R.id.img_more);
        GridView tools = chat.findViewById(R.id.gv_apps);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        tools.getChildAt(2).performClick();

        FormSelectionActivity select = follow(FormSelectionActivity.class);
        RecyclerView forms = select.findViewById(R.id.recycler_view);
        waitFor("forms", () -> items(forms) == 2);
        assertEquals("已提交0人", text(row(forms, 1), R.id.tv_form_desc));
        row(forms, 1).performClick();
        // the send dialog: the customer, the form, a note, 发送
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<String> shown = new ArrayList<>();
        TextView send = null;
        for (View v : views) {
            if (v instanceof EditText) ((EditText) v).setText("欢迎报名参加");
            else if (v instanceof TextView) shown.add(((TextView) v).getText().toString());
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) send = (TextView) v;
        }
        assertTrue(shown.toString(), shown.contains("[表单] 新品发布会报名") && shown.contains("王总"));
        send.performClick();
        assertTrue(select.isFinishing());
        giveResult(select, chat);

        waitFor("the form and the note kept", () -> kept("chatMessages", "msgType", "FORM").size() == 1
                && kept("chatMessages", "message", "欢迎报名参加").size() == 1);
        JSONObject form = kept("chatMessages", "msgType", "FORM").get(0);
        assertEquals("500", form.getString("customerId"));
        assertEquals("[表单]", form.getString("message"));
        assertTrue(form.getString("properties"), form.getString("properties").contains("1001"));
    }

    @Test
    public void formPickedForTheTaskPageComesBackToIt() throws Exception {
        RecyclerView forms = page(openFormTool(), 0, 2);
        // 发起任务 on the first form opens the task page, which asks for a form through the bridge
        row(forms, 0).findViewById(R.id.tv_task).performClick();
        MWebViewActivity web = follow(MWebViewActivity.class);
        WebView engine = (WebView) ((MWebView) web.findViewById(R.id.web_view)).getWebView().getView();
        assertEquals("https://static.app.example/h5/task_add?type=6&id=1000", shadowOf(engine).getLastLoadedUrl());
        ((MWebInterface) shadowOf(engine).getJavascriptInterface("touming")).selectForm();

        FormSelectListActivity select = follow(FormSelectListActivity.class);
        Button submit = select.findViewById(R.id.btn_submit);
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        waitFor("forms", () -> items(rows) == 2);
        assertEquals("发布于 2024-05-01 09:00:00", text(row(rows, 1), R.id.tv_form_time));
        assertFalse(submit.isEnabled());
        row(rows, 1).performClick();
        assertTrue(row(rows, 1).findViewById(R.id.img_select).isSelected());
        assertFalse(row(rows, 0).findViewById(R.id.img_select).isSelected());
        assertEquals("选好了，立即推送", submit.getText().toString());
        tap(root(select), R.id.btn_submit);
        assertTrue(select.isFinishing());

        giveResult(select, web);
        String script = shadowOf(engine).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onSelectFormResult("));
        assertTrue(script, script.contains("1001") && script.contains("新品发布会报名"));
    }

    private static void all(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
