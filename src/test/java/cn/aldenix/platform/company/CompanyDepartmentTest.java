/*
 * Browses company 100's departments and staff as its manager. openDepartments is shared with the
 * other company tests: it switches to the Me tab, waits until the 进入企业 button exists, taps it and
 * returns the department screen. The test checks the two departments with their head counts and
 * the join-request entry. It then checks the staff and breadcrumb after entering 销售部. Last comes
 * the card search, both for a term that matches and for one that does not.
 */
package cn.aldenix.platform.company;

import android.view.View;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CompanyDepartmentActivity;
import cn.aldenix.platform.ui.CompanyDepartmentSearchCardActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;

/** C3: the company's departments and staff from the Me tab, and a search of staff cards. */
public class CompanyDepartmentTest extends CompanyTestBase {

    /** Me tab -> 进入企业: the department screen of the default company. */
    static CompanyDepartmentActivity openDepartments(MainActivity main) {
        click(root(main), R.id.view_tab_me);
        // The button is not yet in the view tree right after the tab switch, so the tap waits for
        // it.
        waitFor("the Me tab", () -> root(main).findViewById(R.id.btn_into) != null);
        click(root(main), R.id.btn_into);
        return open(CompanyDepartmentActivity.class);
    }

    @Test
    public void browseDepartmentsAndSearchCards() {
        CompanyDepartmentActivity departments = openDepartments(login());
        View page = root(departments);
        assertEquals("示例科技", text(page, R.id.tv_title));
        rows(page, R.id.department_recyclerview, 2);
        View sales = row(page, R.id.department_recyclerview, 0);
        assertEquals("销售部", text(sales, R.id.tv_name));
        assertEquals("(2人)", text(sales, R.id.tv_count));
        assertEquals("市场部", text(row(page, R.id.department_recyclerview, 1), R.id.tv_name));
        // the manager sees the join requests entry
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_apply).getVisibility());

        sales.performClick();
        // Two breadcrumb entries, 销售部 being the second.
        rows(page, R.id.title_recyclerview, 2);
        rows(page, R.id.employee_recyclerview, 2);
        assertEquals("张明", text(row(page, R.id.employee_recyclerview, 0), R.id.tv_name));
        assertEquals("李华", text(row(page, R.id.employee_recyclerview, 1), R.id.tv_name));
        assertEquals("销售部", text(row(page, R.id.title_recyclerview, 1), R.id.tv_title));

        click(page, R.id.view_search);
        CompanyDepartmentSearchCardActivity search = open(CompanyDepartmentSearchCardActivity.class);
        type(root(search), R.id.et_search, "市场");
        // Time is advanced past the typing before the results are counted.
        pass(600);
        rows(root(search), R.id.recycler_view, 2);
        assertEquals("王芳", text(row(root(search), R.id.recycler_view, 0), R.id.tv_name));
        assertEquals("市场经理", text(row(root(search), R.id.recycler_view, 1), R.id.tv_position));

        type(root(search), R.id.et_search, "无此人");
        pass(600);
        // Waited for, because the empty result arrives after the pause just like the matches.
        waitFor("no result", () -> root(search).findViewById(R.id.tv_noresult).getVisibility() == View.VISIBLE);
    }
}
