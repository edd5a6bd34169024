package cn.aldenix.platform.form;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.FormListActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;
import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** What the form tests share: the form tool opened from Center, list rows, texts, results. */
abstract class FormTestBase extends AppTestSupport {

    /** Logs in and taps 活动表单 (tool 19, sixth in Center's default grid). */
    FormListActivity openFormTool() {
        for (Fragment f : login().getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) row(f.getView().findViewById(R.id.tool_recyclerview), 5).performClick();
        }
        return follow(FormListActivity.class);
    }

    /** The list of the form tool's page (0 activity forms, 1 received), once it holds n forms. */
    static RecyclerView page(FormListActivity list, int index, int n) throws Exception {
        Field f = FormListActivity.class.getDeclaredField("mRecyclerView" + (index + 1));
        f.setAccessible(true);
        RecyclerView rv = (RecyclerView) f.get(list);
        waitFor("page " + index, () -> items(rv) == n);
        return rv;
    }

    /** Lays the list out as the host would and returns the row at pos. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The items a list holds (its empty view not counted). */
    static int items(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(rv, i), id));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits out the 500 ms in which the app drops a repeated tap, then clicks. */
    static void tap(View root, int id) throws InterruptedException {
        Thread.sleep(520);
        click(root, id);
    }

    static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("HTTP answers", () -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        idle();
    }

    /** Hands a finished screen's result back to the one that asked for it, as the host does. */
    static void giveResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The stand-in server's records of a collection whose field has the value. */
    List<JSONObject> kept(String collection, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.list(collection)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(field))) out.add((JSONObject) o);
        }
        return out;
    }
}
