/*
 * Checks the edge cases of the form detail and submission screens, each opened directly by id
 * through open. The cases are a form with no submissions, a removed form, a submission with an
 * empty field list and an unknown submission id. The toast count taken after login is compared
 * afterwards, so any unexpected error toast fails the normal cases. Removed records must instead
 * raise an error toast.
 */
package cn.aldenix.platform.form;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.FormDataActivity;
import cn.aldenix.platform.ui.FormDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The rules the submission screens rest on: an empty submission list, a form with no fields. */
public class FormRulesTest extends FormTestBase {

    /** As the customer screens open FormDetailActivity and radar items FormDataActivity: by id. */
    private static <T extends Activity> T open(Class<T> cls, int id) {
        // Boxing the id as an Integer stores an int extra under extra_id, which the screens can
        // read with getIntExtra.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("extra_id", Integer.valueOf(id)));
    }

    @Test
    public void formWithoutSubmissionsShowsItsCountsAndAnEmptyList_aRemovedFormAnError() {
        login();
        int toasts = ShadowToast.shownToastCount();
        FormDetailActivity none = open(FormDetailActivity.class, 1001);
        RecyclerView list = none.findViewById(R.id.recycler_view);
        waitFor("the form", () -> list.getAdapter() != null);
        View head = root(none);
        assertEquals("新品发布会报名", text(head, R.id.tv_name));
        assertEquals(Arrays.asList("0", "12", "0"), Arrays.asList(text(head, R.id.tv_share_count),
                text(head, R.id.tv_browse_count), text(head, R.id.tv_submit_count)));
        // Form 1001 has no submissions, so its list adapter holds 0 items while the head still
        // shows 0 shares, 12 views and 0 submits.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The first record of the forms collection is removed before form 1000 is opened; the
        // screen must then show the error toast and leave the name blank.
        server.list("forms").remove(0);
        FormDetailActivity gone = open(FormDetailActivity.class, 1000);
        waitFor("the error", () -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root(gone), R.id.tv_name));
    }

    @Test
    public void submissionWithNoFieldsShowsItsCustomer_aRemovedSubmissionAnError() {
        // A submission of form 1000 with an empty list array is added before login, so the screen
        // loads it from the server's records.
        server.list("formSubmits").add(new JSONObject().fluentPut("form_submit_id", 1012).fluentPut("form_id", 1000)
                .fluentPut("employee_customer_id", 601).fluentPut("nick_name", "赵先生")
                .fluentPut("createtime", "2024-05-11 10:00:00").fluentPut("list", new JSONArray()));
        login();
        int toasts = ShadowToast.shownToastCount();
        FormDataActivity empty = open(FormDataActivity.class, 1012);
        settle();
        // the customer shows with no fields, without an error, and a tap on the customer opens it
        View page = root(empty);
        assertEquals("赵先生", text(page, R.id.tv_name));
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(toasts, ShadowToast.shownToastCount());
        while (nextStarted() != null) ;
        click(page, R.id.view_customer);
        assertNotNull(nextStarted());

        open(FormDataActivity.class, 1099);
        waitFor("the error", () -> "表单数据不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
