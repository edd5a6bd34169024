/*
 * Lets the user type a place name and pick one of Baidu's suggestions, then returns that pick to
 * the caller as an activity result. Each edit of the search box is passed to OptionSearch, and its
 * listener sends a suggestion request. SuggestionSearch answers in onGetSuggestionResult, which
 * keeps only entries with coordinates and hands them to SuggestionListAdapter. Tapping a row puts
 * the chosen SuggestionInfo under the "poi" extra and finishes the activity. Callers launch with
 * start and read the choice back with getResult, and both use that same key.
 */
package cn.aldenix.platform.utils.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnGetSuggestionResultListener {

    /**
     * Created in initView and released in onDestroy; the OptionSearch listener reads this field
     * each time it runs rather than capturing a value.
     */
    private SuggestionSearch mSuggestionSearch = null;
    private SuggestionListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    public void initView() {
        RecyclerView mRecycleView = (RecyclerView) findViewById(R.id.recycleview);

        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration));

        mRecycleView.addItemDecoration(divider);
        EditText mSearchEditText = (EditText) findViewById(R.id.edit_search);

        findViewById(R.id.text_cancel).setOnClickListener(v -> {
            finish();
        });

        OptionSearch optionSearch = new OptionSearch(Looper.getMainLooper());
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming turns whitespace-only input into an empty string, which the listener
                // below then drops.
                String target = editable.toString().trim();
                optionSearch.optionSearch(target);
            }
        });
        // Empty text never reaches the search service; any other text triggers one request with
        // the city fixed to the hard-coded value.
        optionSearch.setListener(text -> {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(text).city("湖北"));
        });

        // 初始化搜索模块，注册事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Registering the activity routes every suggestion response to onGetSuggestionResult.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        mAdapter = new SuggestionListAdapter(this);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, poiInfo) -> {
            // The launching intent is reused as the result, so any extras it carried come back
            // together with "poi".
            Intent intent = getIntent();
            intent.putExtra("poi", poiInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        KeyboardTools.showSoftInput(this, mSearchEditText);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A missing result or suggestion list leaves the rows already shown unchanged.
        if (suggestionResult == null
                || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();

        // 只保留带坐标的建议
        for (SuggestionResult.SuggestionInfo info : suggestionResult
                .getAllSuggestions()) {
            // Suggestions without a point are dropped, so every SuggestionInfo handed back has
            // coordinates; e.g. three suggestions where one lacks pt show two rows.
            if (info.pt != null) {
                list.add(info);
            }
        }
        mAdapter.setData(list);

    }

    @Override
    protected void onDestroy() {
        // Releases the search instance before the base class tears the activity down.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when the intent carries no "poi" extra.
     */
    public static SuggestionResult.SuggestionInfo getResult(Intent intent) {
        if (intent.hasExtra("poi")) {
            return intent.getParcelableExtra("poi");
        }
        return null;
    }
}
