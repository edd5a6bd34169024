/*
 * Follows a received form from the list to its submissions, then to one submission's fields and on
 * to the submitter's customer screen. Before anything opens, an image-upload field is appended to
 * submission 1010's field list. The fields screen must therefore show four rows, the last one
 * rendered as a two-image grid. Customer and clue markers are compared per row, and the final
 * click must start the customer detail with the expected customer id.
 */
package cn.aldenix.platform.form;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.FormDataActivity;
import cn.aldenix.platform.ui.FormDetailActivity;
import cn.aldenix.platform.ui.FormListActivity;

import static org.junit.Assert.assertEquals;

/** F2: a received form's submissions, and one submission's fields. */
public class FormSubmissionsTest extends FormTestBase {

    @Test
    public void receivedFormShowsItsSubmissionsAndTheirFields() throws Exception {
        // 王先生's submission also carries two uploaded photos
        kept("formSubmits", "form_submit_id", 1010).get(0).getJSONArray("list").add(new JSONObject()
                .fluentPut("attr_name", "现场照片").fluentPut("control_code", "upload_image")
                .fluentPut("attr_value", "/files/a.png,/files/b.png,"));
        FormListActivity list = openFormTool();
        pass(1000);
        RecyclerView received = page(list, 1, 1);
        tap(root(list), R.id.tv_title2);
        row(received, 0).performClick();

        FormDetailActivity detail = follow(FormDetailActivity.class);
        View head = root(detail);
        RecyclerView submits = detail.findViewById(R.id.recycler_view);
        waitFor("submissions", () -> submits.getAdapter() != null);
        assertEquals("客户需求登记表", text(head, R.id.tv_name));
        // The head shows 0 shares, 36 views and 2 submits, matching the two submission rows
        // checked next.
        assertEquals(Arrays.asList("0", "36", "2"), Arrays.asList(text(head, R.id.tv_share_count),
                text(head, R.id.tv_browse_count), text(head, R.id.tv_submit_count)));
        assertEquals(Arrays.asList("王先生", "刘女士"), texts(submits, R.id.tv_name));
        assertEquals("2024-05-10", text(row(submits, 0), R.id.tv_time));
        // 王先生 is a customer, 刘女士 still a clue
        assertEquals(View.VISIBLE, row(submits, 0).findViewById(R.id.tv_customer).getVisibility());
        assertEquals(View.GONE, row(submits, 0).findViewById(R.id.tv_clue).getVisibility());
        assertEquals(View.VISIBLE, row(submits, 1).findViewById(R.id.tv_clue).getVisibility());

        row(submits, 0).performClick();
        FormDataActivity data = follow(FormDataActivity.class);
        View page = root(data);
        RecyclerView fields = data.findViewById(R.id.recycler_view);
        waitFor("fields", () -> fields.getAdapter() != null);
        assertEquals("王先生", text(page, R.id.tv_name));
        assertEquals("2024-05-10", text(page, R.id.tv_time));
        assertEquals(View.GONE, page.findViewById(R.id.tv_clue).getVisibility());
        assertEquals(Arrays.asList("姓名", "手机号", "需求", "现场照片"), texts(fields, R.id.tv_name));
        assertEquals("13900000001", text(row(fields, 1), R.id.tv_content));
        View photos = row(fields, 3);
        // For the upload field, the text view is hidden and the images go into img_recyclerview
        // instead.
        assertEquals(View.GONE, photos.findViewById(R.id.tv_content).getVisibility());
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.img_recyclerview)).getAdapter().getItemCount());

        // the submitter is a customer: the customer's detail opens
        while (nextStarted() != null) ;
        click(page, R.id.view_customer);
        Intent next = nextStarted();
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The intent must carry extra_id 600, not the submission id 1010.
        assertEquals(600, next.getIntExtra("extra_id", 0));
    }
}
