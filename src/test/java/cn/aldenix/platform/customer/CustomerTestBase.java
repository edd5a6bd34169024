package cn.aldenix.platform.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.adapter.ClueListAdapter;
import cn.aldenix.platform.ui.adapter.CustomerListAdapter;
import cn.aldenix.platform.ui.fragment.RadarFragment;

/**
 * What the customer tests share: the Radar tab's clue (tab 1) and customer (tab 2) lists of a
 * logged-in app, taps on list rows and dialogs, and the records the server keeps.
 */
abstract class CustomerTestBase extends AppTestSupport {


    static RadarFragment radar(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.view_tab_radar);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RadarFragment) return (RadarFragment) f;
        }
        throw new AssertionError("no radar tab");
    }

    /** Selects a tab of the Radar page (1 clues, 2 customers) and answers its list once loaded. */
    static RecyclerView list(RadarFragment radar, int tab) {
        TabLayout tabs = radar.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        idle();
        Class<?> adapter = tab == 1 ? ClueListAdapter.class : CustomerListAdapter.class;
        RecyclerView list = find(radar.getView(), RecyclerView.class, v -> adapter.isInstance(v.getAdapter()));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        waitFor("list " + tab, () -> refresh.getState() == RefreshState.None);
        return list;
    }

    /** The count line above a Radar list ("共2条线索"). */
    static String count(RecyclerView list) {
        return ((TextView) page(list).findViewById(R.id.tv_customer_count)).getText().toString();
    }

    /** The page of a Radar list: the view holding its toolbar (sort, filter, search). */
    static View page(RecyclerView list) {
        View page = (View) list.getParent();
        while (page.findViewById(R.id.view_screen) == null) page = (View) page.getParent();
        return page;
    }

    /** The names the list rows show, top to bottom. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holder(list, i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a child view of the row that shows this name. */
    static void tapRow(RecyclerView list, String name, int viewId) {
        int position = names(list).indexOf(name);
        if (position < 0) throw new AssertionError("no row " + name + " in " + names(list));
        View row = holder(list, position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /** Taps the view showing exactly this text (menus and dialogs). */
    static void tapText(View root, String text) {
        find(root, TextView.class, t -> text.contentEquals(t.getText())).performClick();
        idle();
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static <T extends View> T find(View root, Class<T> cls, Predicate<T> ok) {
        List<View> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (cls.isInstance(v) && ok.test(cls.cast(v))) return cls.cast(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no such " + cls.getSimpleName());
    }

    static void waitToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Like follow, but keeps the controller, for screens whose return (onResume) matters. */
    static <T extends Activity> ActivityController<T> followCtl(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to be started", () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup();
    }

    /** The employee customer record the server keeps under this id. */
    JSONObject record(int id) {
        for (Object o : server.list("records")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }
}
