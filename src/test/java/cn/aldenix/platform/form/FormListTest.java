/*
 * Opens the form tool and checks the first page's two activity forms row by row. It then waits for
 * the received page's single form and switches to that page by tapping its tab title. Finally it
 * checks the pager position, the tab selection and the received row's count and enabled label.
 * Every row is read through row, which lays the list out first so the view holders exist.
 */
package cn.aldenix.platform.form;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.FormListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** F1: the form tool's two pages, the company's activity forms and the forms received. */
public class FormListTest extends FormTestBase {

    @Test
    public void activityFormsAndReceivedFormsAreListed() throws Exception {
        FormListActivity list = openFormTool();
        // page reads the private mRecyclerView1 field by reflection and blocks until its adapter
        // data holds exactly 2 forms, so the assertions below see a loaded list.
        RecyclerView forms = page(list, 0, 2);
        assertTrue(list.findViewById(R.id.tv_title1).isSelected());
        assertEquals(Arrays.asList("客户需求登记表", "新品发布会报名"), texts(forms, R.id.tv_title));
        assertEquals(Arrays.asList("2 人已经提交", "0 人已经提交"), texts(forms, R.id.tv_submit_text));
        assertEquals("0 次分享", text(row(forms, 0), R.id.tv_share_text));
        assertEquals("5月20日新品发布会，欢迎报名", text(row(forms, 1), R.id.tv_desc));
        // the card is opened, so 发起任务 shows
        assertEquals(View.VISIBLE, row(forms, 0).findViewById(R.id.tv_task).getVisibility());

        // the second page loads a second later
        pass(1000);
        RecyclerView received = page(list, 1, 1);
        // tap sleeps 520 ms before clicking, so the click falls outside the 500 ms window in which
        // the app drops a repeated tap.
        tap(root(list), R.id.tv_title2);
        assertEquals(1, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(list.findViewById(R.id.tv_title1).isSelected());
        View form = row(received, 0);
        assertEquals("客户需求登记表", text(form, R.id.tv_title));
        assertEquals("已收集 2 份信息", text(form, R.id.tv_submit_text));
        assertEquals("已启用", text(form, R.id.tv_enabled));
        assertTrue(form.findViewById(R.id.tv_enabled).isSelected());
    }
}
