/*
 * Shows the user's education entries and opens the add/edit screen, either for a new entry or for
 * a tapped one. initView binds the views, creates and attaches the presenter, and sets the layout
 * manager. Every onResume asks the presenter for data, which comes back through initData and
 * replaces the adapter. The loading and error callbacks do nothing.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.ui.adapter.EducationExperienceAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardEducationListContract;
import cn.aldenix.platform.ui.presenter.BusinessCardEducationListPresenter;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import java.util.List;

public class BusinessCardEducationListActivity extends BaseMvpActivity<BusinessCardEducationListPresenter>
        implements BusinessCardEducationListContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;

    /**
     * Launches with no extras, because the list is fetched through the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardEducationListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_education_list;
    }

    @OnClick(R.id.btn_add)
    public void onAddClick(View view) {
        // A true result from AntiShake.check for this id ignores the tap.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Passes null rather than an Education, unlike the item click, which passes the tapped
        // entry.
        BusinessCardEducationAddActivity.start(this, null);
    }


    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void initView() {
        // Binding must come first, because it fills in mRecycleView, which the last line uses.
        ButterKnife.bind(this);
        mPresenter = new BusinessCardEducationListPresenter();
        mPresenter.attachView(this);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from the add screen.
        // This relies on initView having set mPresenter.
        mPresenter.initData();
    }

    @Override
    public void initData(List<Education> educationList) {
        // A null list leaves the current adapter, if any, in place.
        if (educationList == null) {
            return;
        }
        // A fresh adapter is built for each load, so position in the click listener always indexes
        // the list being shown.
        EducationExperienceAdapter adapter = new EducationExperienceAdapter(R.layout.item_education_experience, educationList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BusinessCardEducationAddActivity.start(this, educationList.get(position));
        });
        mRecycleView.setAdapter(adapter);
    }

}
