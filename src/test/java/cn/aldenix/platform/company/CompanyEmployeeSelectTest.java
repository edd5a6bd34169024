/*
 * Checks the employee picker that web pages open. After a page served by the test server loads,
 * the bridge's selectEmployee is called directly through the activity's private mWebInterface
 * field, as the page's script would. In the picker the test selects all of 市场部 and 李华 from 销售部 and
 * confirms. The result must hold 李华 plus 王芳 and 赵强. Handing the picker's result back to the web
 * screen must run onSelectEmployeeResult in the WebView with the picks.
 */
package cn.aldenix.platform.company;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.CompanyEmployeeSelectActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.utils.web.MWebInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C7: a web page asks for employees through the JS bridge; the picks come back to the page. */
public class CompanyEmployeeSelectTest extends CompanyTestBase {

    @Test
    public void webPagePicksEmployeesAndDepartments() throws Exception {
        MWebViewActivity.start(login(), "http://127.0.0.1:" + server.getHttpPort() + "/files/notice.html");
        MWebViewActivity web = open(MWebViewActivity.class);
        // the page calls touming.selectEmployee()
        Field bridge = MWebViewActivity.class.getDeclaredField("mWebInterface");
        bridge.setAccessible(true);
        ((MWebInterface) bridge.get(web)).selectEmployee();

        CompanyEmployeeSelectActivity select = open(CompanyEmployeeSelectActivity.class);
        View page = root(select);
        rows(page, R.id.department_recyclerview, 2);
        // the whole 市场部, and 李华 from inside 销售部
        row(page, R.id.department_recyclerview, 1).performClick();
        click(row(page, R.id.department_recyclerview, 0), R.id.view_next);
        rows(page, R.id.title_recyclerview, 2);
        rows(page, R.id.employee_recyclerview, 2);
        row(page, R.id.employee_recyclerview, 1).performClick();
        // The department is counted as one even though it expands into its members when confirmed,
        // as the names below show.
        assertEquals("已选择：1人，1个部门", text(page, R.id.tv_selected));
        assertEquals("市场部", text(row(page, R.id.result_recyclerview, 0), R.id.tv_tag));

        click(page, R.id.tv_confirm);
        waitFor("the picker to close", select::isFinishing);
        List<String> names = new ArrayList<>();
        for (UserInfo user : CompanyEmployeeSelectActivity.getResult(shadowOf(select).getResultIntent())) {
            names.add(user.getName());
        }
        assertEquals("[李华, 王芳, 赵强]", names.toString());

        giveResult(select, web);
        // Robolectric's WebView shadow records the last script the WebView was asked to evaluate.
        String script = shadowOf(find(root(web), WebView.class)).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onSelectEmployeeResult("));
        assertTrue(script, script.contains("王芳"));
    }
}
