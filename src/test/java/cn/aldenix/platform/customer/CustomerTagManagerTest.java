package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerTagManagerActivity;
import cn.aldenix.platform.ui.adapter.CustomerCurrentTagAdapter;

import static org.junit.Assert.assertEquals;

/** K5: the tags of a customer, managed from the detail's tag page. */
public class CustomerTagManagerTest extends CustomerTestBase {

    @Test
    public void tagsFromTheLibraryAndCustomAreSaved() throws Exception {
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.view_info);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        RecyclerView detailTags = find(detail.getWindow().getDecorView(), RecyclerView.class,
                v -> v.getAdapter() instanceof CustomerCurrentTagAdapter);
        // the tag page opens from the loaded record (header) and the tags, two separate answers
        waitFor("the detail's header and tags", () -> "王总".equals(text(detail, R.id.tv_name))
                && tags(detailTags).equals(Arrays.asList("高意向")));

        click(detail.getWindow().getDecorView(), R.id.view_custom);
        CustomerTagManagerActivity manager = follow(CustomerTagManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        RecyclerView current = manager.findViewById(R.id.tag_recycler_view);
        RecyclerView library = manager.findViewById(R.id.group_recycler_view);
        waitFor("the tag library", () -> library.getAdapter().getItemCount() == 2 && tags(current).equals(Arrays.asList("高意向")));
        assertEquals("王总", text(manager, R.id.tv_name));

        // A library tag is added by a tap; a tag already chosen is not added twice.
        tapTag(library, "老客户");
        assertEquals(Arrays.asList("高意向", "老客户"), tags(current));
        type(root, R.id.et_tag, "高意向");
        click(root, R.id.tv_add);
        waitToast("你已添加该标签");
        Thread.sleep(600);

        // A new name becomes a custom tag on the server.
        type(root, R.id.et_tag, "回头客");
        click(root, R.id.tv_add);
        waitFor("the custom tag", () -> tags(current).equals(Arrays.asList("高意向", "老客户", "回头客")));

        // A tap on a chosen tag takes it off again.
        tapTag(current, "老客户");
        assertEquals(Arrays.asList("高意向", "回头客"), tags(current));

        click(root, R.id.tv_save);
        waitFor("the saved tags", manager::isFinishing);
        JSONArray saved = record(600).getJSONArray("tags");
        assertEquals(2, saved.size());
        assertEquals("回头客", saved.getJSONObject(1).getString("name"));
        waitFor("the detail's tags reloaded", () -> tags(detailTags).equals(Arrays.asList("高意向", "回头客")));
    }

    @Test
    public void currentTagsInAnotherOrderThanTheLibraryAreAllSelectedThere() {
        // the customer's tags come back in the reverse of the library's order (高意向, 老客户)
        record(600).put("tags", JSONArray.parseArray("[{\"id\":461,\"name\":\"老客户\",\"img\":\"\"},"
                + "{\"id\":460,\"name\":\"高意向\",\"img\":\"\"}]"));
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.view_info);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        RecyclerView detailTags = find(detail.getWindow().getDecorView(), RecyclerView.class,
                v -> v.getAdapter() instanceof CustomerCurrentTagAdapter);
        waitFor("the detail's header and tags", () -> "王总".equals(text(detail, R.id.tv_name))
                && tags(detailTags).equals(Arrays.asList("老客户", "高意向")));

        click(detail.getWindow().getDecorView(), R.id.view_custom);
        CustomerTagManagerActivity manager = follow(CustomerTagManagerActivity.class);
        RecyclerView current = manager.findViewById(R.id.tag_recycler_view);
        RecyclerView library = manager.findViewById(R.id.group_recycler_view);
        waitFor("the tag library", () -> library.getAdapter().getItemCount() == 2
                && tags(current).equals(Arrays.asList("老客户", "高意向")));

        // both are selected in the library, so a tap on either adds nothing
        tapTag(library, "老客户");
        tapTag(library, "高意向");
        assertEquals(Arrays.asList("老客户", "高意向"), tags(current));
    }

    /** The tag names a tag list shows; for the library, those of every group. */
    private static List<String> tags(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i).itemView;
            if (row.findViewById(R.id.tv_tag) != null) out.add(((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        }
        return out;
    }

    /** Taps the tag row (in a list, or in any group's list) showing this name. */
    private static void tapTag(RecyclerView list, String name) {
        holder(list, 0);
        TextView label = find(list, TextView.class, t -> t.getId() == R.id.tv_tag && name.contentEquals(t.getText()));
        View row = label;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        idle();
    }
}
