/*
 * Runs a step-by-step province, city and district choice in a bottom-sheet dialog. The views are
 * created in onCreate, which Dialog runs on the first show, so setTitle and setSelect only store
 * values until then, and show() calls refresh once the views exist. The state is the selected
 * array plus the current level: onPick writes into it and either moves one level down or finishes,
 * refresh rebuilds the tab row and list from it, and getNames derives each level's list from the
 * picks above. The JSON is parsed once per process and shared by all instances.
 */
package cn.aldenix.platform.view.areapicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择弹窗（底部）：上方是已选的各级（点一级可回到该级重选），下方是当前级的列表。
 * The data is assets/area.json: [{name, city:[{name, area:[names]}]}]. A pick on the last level
 * (city in no-area mode, else district), or on a place with no lower level, ends the choice: the
 * callback gets the names joined (a city named like its province is written once) and the index
 * of each pick, which setSelect takes back to reopen on the same choice.
 */
public class AreaPickerView extends Dialog {

    private static final String AREA_FILE = "area.json";
    /**
     * The parsed province tree is filled on the first getProvinces call and reused by every later
     * picker.
     */
    private static JSONArray sProvinces;

    /**
     * Kept because all the views are built later, in onCreate, from this context.
     */
    private Context mContext;
    private TextView tvTitle;
    private LinearLayout tabView;
    private ListView listView;
    private AreaAdapter mAdapter;
    private AreaPickerViewCallback areaPickerViewCallback;
    /**
     * A value of 0 means no title has been set. The id is kept so a title given before onCreate is
     * applied when the title view is made.
     */
    private int titleResId;
    // 无区县模式：只选到市
    private boolean noAreaModel;
    // Index picked on each level (-1 = none) and the level now listed.
    private final int[] selected = new int[]{-1, -1, -1};
    private int level;

    public AreaPickerView(Context context) {
        // Applies the area_picker_dialog theme; no views are built here.
        super(context, R.style.area_picker_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = ViewTools.dp2px(mContext, 16);
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        // 标题栏：标题 + 关闭
        LinearLayout titleView = new LinearLayout(mContext);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(padding, 0, 0, 0);
        rootView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(mContext, 48)));
        tvTitle = new TextView(mContext);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.getPaint().setFakeBoldText(true);
        // A title set before the first show is applied here, because setTitle found no view to
        // update then.
        if (titleResId != 0) {
            tvTitle.setText(titleResId);
        }
        titleView.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView btnClose = new TextView(mContext);
        btnClose.setText("关闭");
        btnClose.setTextSize(14);
        btnClose.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        btnClose.setGravity(Gravity.CENTER);
        btnClose.setPadding(padding, 0, padding, 0);
        // Closing keeps the picks made so far in selected, so the next show of this instance
        // starts from them.
        btnClose.setOnClickListener(v -> dismiss());
        titleView.addView(btnClose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 已选各级
        tabView = new LinearLayout(mContext);
        tabView.setOrientation(LinearLayout.HORIZONTAL);
        tabView.setPadding(padding, 0, padding, 0);
        rootView.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(mContext, 40)));
        View line = new View(mContext);
        line.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
        rootView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelOffset(R.dimen.line_height)));

        listView = new ListView(mContext);
        listView.setDividerHeight(0);
        mAdapter = new AreaAdapter();
        listView.setAdapter(mAdapter);
        // The row position is the index into the current level's name list, and onPick stores it
        // as that level's pick.
        listView.setOnItemClickListener((parent, view, position, id) -> onPick(position));
        // The list height is fixed at 320 whatever the number of names, and longer lists scroll.
        rootView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(mContext, 320)));

        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.bottom_anim;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // super.show() must run first: on the first call it triggers onCreate, and refresh needs
        // the tabView, listView and mAdapter created there.
        super.show();
        refresh();
    }

    @Override
    public void setTitle(int titleId) {
        // Overrides Dialog.setTitle without calling super, so the text goes to this dialog's own
        // title row. Before onCreate, the id is only stored.
        titleResId = titleId;
        if (tvTitle != null) {
            tvTitle.setText(titleId);
        }
    }

    /**
     * Read by getLevelCount. Set it before picking starts, because it decides where onPick stops.
     */
    public void setNoAreaModel(boolean noAreaModel) {
        this.noAreaModel = noAreaModel;
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * 设置已选值（回调给出的下标），null 表示从省开始重新选。
     * Takes effect on the next show; the list opens on the deepest level given.
     */
    public void setSelect(int[] value) {
        // Copies up to three entries, and missing or null entries become -1. For example, {2, 5}
        // gives {2, 5, -1}, and null gives all -1.
        for (int i = 0; i < selected.length; i++) {
            selected[i] = value != null && i < value.length ? value[i] : -1;
        }
        level = 0;
        // Opens on the deepest level with a pick: {2, 5, -1} sets level 1, while all -1 leaves
        // level 0.
        for (int i = selected.length - 1; i >= 0; i--) {
            if (selected[i] >= 0) {
                level = i;
                break;
            }
        }
        // mAdapter exists only after onCreate; before that, show() performs the refresh.
        if (mAdapter != null) {
            refresh();
        }
    }

    private int getLevelCount() {
        return noAreaModel ? 2 : 3;
    }

    /**
     * Stores the pick and clears every deeper one, since those belonged to the previous choice on
     * this level. With three levels, picking index 3 on level 0 gives {3, -1, -1}.
     */
    private void onPick(int position) {
        selected[level] = position;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = -1;
        }
        // Descends only if another level is allowed and has names. A place without a city or area
        // list ends the choice here.
        if (level + 1 < getLevelCount() && getNames(level + 1).size() > 0) {
            level++;
            refresh();
            return;
        }
        // 选择完成
        int[] value = new int[level + 1];
        // The result holds one index per level reached, for example {3, 0, 7}, or {3, 0} in
        // no-area mode.
        System.arraycopy(selected, 0, value, 0, level + 1);
        StringBuilder text = new StringBuilder();
        String last = null;
        for (int i = 0; i <= level; i++) {
            String name = getNames(i).get(selected[i]);
            // A name is skipped when it equals the one before it, so 北京市, 北京市, 朝阳区 joins to
            // 北京市朝阳区.
            if (!name.equals(last)) {
                text.append(name);
            }
            last = name;
        }
        // The dialog is dismissed before the callback runs. selected and level keep the final
        // pick, so the next show of this instance reopens on it.
        dismiss();
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(text.toString(), value);
        }
    }

    private void refresh() {
        // A stored pick that no longer fits the data is dropped, with everything below it.
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] >= getNames(i).size()) {
                for (int j = i; j < selected.length; j++) {
                    selected[j] = -1;
                }
                level = Math.min(level, Math.max(0, i));
                break;
            }
        }
        // The tab row is rebuilt from scratch on each refresh, with one tab per level from 0 to
        // the current one, showing the picked name or 请选择.
        tabView.removeAllViews();
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(mContext);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER_VERTICAL);
            tab.setPadding(0, 0, ViewTools.dp2px(mContext, 20), 0);
            if (selected[i] >= 0) {
                tab.setText(getNames(i).get(selected[i]));
            } else {
                tab.setText("请选择");
            }
            tab.setTextColor(mContext.getResources().getColor(i == level ? R.color.main_blue : R.color.black));
            // Tapping a tab only moves level back. Deeper picks stay stored but hidden until a new
            // pick on that level clears them in onPick.
            tab.setOnClickListener(v -> {
                level = tabLevel;
                refresh();
            });
            tabView.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The list shows the current level's names with that level's stored pick highlighted and,
        // below, scrolled into view.
        mAdapter.setData(getNames(level), selected[level]);
        if (selected[level] >= 0) {
            listView.setSelection(selected[level]);
        }
    }

    /**
     * Names on one level under the picks above it; empty when a pick above is missing.
     */
    private List<String> getNames(int forLevel) {
        List<String> names = new ArrayList<>();
        JSONArray list = getProvinces(mContext);
        // Walks down from the provinces: the level-0 pick chooses the city array and the level-1
        // pick chooses the area array. An unpicked or out-of-range index, or a missing key, yields
        // an empty list.
        for (int i = 0; i < forLevel; i++) {
            if (selected[i] < 0 || selected[i] >= list.size()) {
                return names;
            }
            JSONObject item = list.getJSONObject(selected[i]);
            list = item.getJSONArray(i == 0 ? "city" : "area");
            if (list == null) {
                return names;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Province and city entries are objects read through their name key; district entries
            // are plain values, taken as strings.
            names.add(item instanceof JSONObject ? ((JSONObject) item).getString("name") : String.valueOf(item));
        }
        return names;
    }

    /**
     * synchronized so that two callers cannot both parse the file; the result is cached in
     * sProvinces.
     */
    private static synchronized JSONArray getProvinces(Context context) {
        if (sProvinces == null) {
            try (InputStream in = context.getAssets().open(AREA_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The whole file is collected in memory and decoded as UTF-8 before it is parsed.
                sProvinces = JSON.parseArray(out.toString("UTF-8"));
            } catch (IOException e) {
                // A missing or unreadable file becomes an unchecked exception, raised from
                // whichever refresh or pick first needs the data.
                throw new IllegalStateException("assets/" + AREA_FILE + " is missing", e);
            }
        }
        return sProvinces;
    }

    /**
     * A single-column adapter over the current level's names; checked is the row drawn in
     * main_blue, and -1 marks none.
     */
    private class AreaAdapter extends BaseAdapter {
        private List<String> names = new ArrayList<>();
        private int checked = -1;

        void setData(List<String> names, int checked) {
            this.names = names;
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are the plain TextViews created below, so the cast holds. Text and
            // colour are set on every call because a reused row keeps its old ones.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(mContext);
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                int padding = ViewTools.dp2px(mContext, 16);
                textView.setPadding(padding, 0, padding, 0);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewTools.dp2px(mContext, 44)));
            }
            textView.setText(names.get(position));
            textView.setTextColor(mContext.getResources().getColor(position == checked ? R.color.main_blue : R.color.black));
            return textView;
        }
    }

    /**
     * Receives the joined names and a freshly allocated index array, and is called after the
     * dialog has been dismissed.
     */
    public interface AreaPickerViewCallback {
        /**
         * @param text        所选地区名称，如“广东省广州市”
         * @param selectValue 各级所选下标，可交回 {@link #setSelect(int[])}
         */
        void callback(String text, int[] selectValue);
    }
}
