/*
 * Opens 王总's detail from the customer tab and checks the header and the four pages under it:
 * interactions, orders, forms and tags. Each page's list is found by its adapter type, and the
 * test waits until all four hold their expected counts before reading any row. The second test
 * removes position from record 600's remark to show that the company line then carries the company
 * name alone.
 */
package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Collections;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerRemarkActivity;
import cn.aldenix.platform.ui.adapter.CustomerCurrentTagAdapter;
import cn.aldenix.platform.ui.adapter.CustomerFormAdapter;
import cn.aldenix.platform.ui.adapter.CustomerInteractionAdapter;
import cn.aldenix.platform.ui.adapter.CustomerOrderAdapter;

import static org.junit.Assert.assertEquals;

/** K3: a customer's detail screen opened from the customer tab. */
public class CustomerDetailTest extends CustomerTestBase {

    @Test
    public void detailShowsTheRecordAndItsPages() {
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.view_info);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("the header", () -> "王总".equals(text(detail, R.id.tv_name)));
        // The company line joins the company name and the position with ·, as in 王氏集团·总经理.
        assertEquals("王氏集团·总经理", text(detail, R.id.tv_company));
        assertEquals("来自名片分享", text(detail, R.id.tv_source));
        assertEquals("打电话", text(detail, R.id.btn_option));

        RecyclerView interactions = find(root, RecyclerView.class, v -> v.getAdapter() instanceof CustomerInteractionAdapter);
        RecyclerView orders = find(root, RecyclerView.class, v -> v.getAdapter() instanceof CustomerOrderAdapter);
        RecyclerView forms = find(root, RecyclerView.class, v -> v.getAdapter() instanceof CustomerFormAdapter);
        RecyclerView tags = find(root, RecyclerView.class, v -> v.getAdapter() instanceof CustomerCurrentTagAdapter);
        // Interactions 3, orders 1, forms 1 and tags 1 must all hold at once, so no page is read
        // half loaded.
        waitFor("the pages", () -> ((CustomerInteractionAdapter) interactions.getAdapter()).getData().size() == 3
                && ((CustomerOrderAdapter) orders.getAdapter()).getData().size() == 1
                && ((CustomerFormAdapter) forms.getAdapter()).getData().size() == 1
                && ((CustomerCurrentTagAdapter) tags.getAdapter()).getData().size() == 1);
        // The first row of each page is read through its view holder: the tag, the latest
        // interaction, the order status and the form name.
        assertEquals("高意向", text(holder(tags, 0).itemView, R.id.tv_tag));
        assertEquals("提交了表单《客户需求登记表》", text(holder(interactions, 0).itemView, R.id.tv_content));
        assertEquals("已完成", text(holder(orders, 0).itemView, R.id.tv_status));
        assertEquals("客户需求登记表", text(holder(forms, 0).itemView, R.id.tv_name));

        // The data label opens the customer's data screen.
        click(root, R.id.tv_data);
        // Only the started intent is checked here, so the data screen itself is not created.
        assertEquals(CustomerRemarkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void headerShowsTheCompanyAloneWhenTheRemarkHasNoPosition() {
        // The stored remark is changed before login, so the detail loads the record without a
        // position.
        record(600).getJSONObject("employeeCustomerRemark").remove("position");
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.view_info);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the header", () -> "王总".equals(text(detail, R.id.tv_name)));
        // With no position there is no · separator, only the company name.
        assertEquals("王氏集团", text(detail, R.id.tv_company));
    }
}
