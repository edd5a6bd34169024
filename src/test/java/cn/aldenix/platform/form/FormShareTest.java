/*
 * Opens the first activity form's preview and checks that the loaded URL ends with the form path,
 * the ids and the current access token. It then opens the share dialog and picks the chat target;
 * with that app absent, a toast is shown. The share is still stored on the server with employee
 * 300 and channel 0, which the test waits for through kept.
 */
package cn.aldenix.platform.form;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.FormPreviewActivity;
import cn.aldenix.platform.view.MWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F3: a form previewed and shared from its page, up to the share stand-in. */
public class FormShareTest extends FormTestBase {

    @Test
    public void sharesReachTheShareStandInAndAreKept() throws Exception {
        RecyclerView forms = page(openFormTool(), 0, 2);
        row(forms, 0).performClick();

        FormPreviewActivity preview = follow(FormPreviewActivity.class);
        WebView engine = (WebView) ((MWebView) preview.findViewById(R.id.web_view)).getWebView().getView();
        String url = shadowOf(engine).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/form/1000?relationPrefix=4&relationId=04&id=300&cid=100&businessId=505&accessToken="
                + UserUtil.getInstance().getToken().getAccess_token()));

        // tap waits out the repeated-tap window, because the row click that opened the preview
        // came just before.
        tap(root(preview), R.id.btn_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_wechat).performClick();
        assertEquals("您还未安装微信，无法分享到微信", ShadowToast.getTextOfLatestToast());
        waitFor("the share kept", () -> kept("shares", "formId", 1000).size() == 1);
        assertEquals("300", kept("shares", "formId", 1000).get(0).getString("employeeId"));
        assertEquals("0", kept("shares", "formId", 1000).get(0).getString("channel"));
    }
}
