/*
 * Loads both tag lists through the presenter once the view is built, then hands every tap to it.
 * The tag data comes from the presenter, and the activity only redraws when told to. initView must
 * run before any click, because it binds the views and attaches the presenter that each handler
 * calls. initReferenceTags and updateMyTagView replace the adapters' data, while
 * referenceTagNotify and myTagNotify redraw the data the adapters already hold. A successful save
 * closes the screen.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeTag;
import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.ui.adapter.TagReferenceGroupAdapter;
import cn.aldenix.platform.ui.adapter.TagSelectedAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardTagContract;
import cn.aldenix.platform.ui.presenter.BusinessCardTagPresenter;
import cn.aldenix.platform.utils.FlowLayoutManager;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the card's own tags: a tap on a reference tag or a typed name adds one, a tap on one of my
 * tags removes it, and save sends the whole set.
 */
public class BusinessCardTagActivity extends BaseMvpActivity<BusinessCardTagPresenter>
        implements BusinessCardTagContract.View {

    @BindView(R.id.my_tag_recyclerview)
    RecyclerView mMyTagListView;
    @BindView(R.id.reference_recyclerview)
    RecyclerView mReferenceListView;
    @BindView(R.id.edit_tag)
    EditText etTag;

    private TagSelectedAdapter mMyTagAdapter;
    private TagReferenceGroupAdapter mReferenceAdapter;

    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardTagActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void submitTag(View view) {
        // When AntiShake.check returns true for this view id, the tap is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        mPresenter.submitTag();
    }

    @OnClick(R.id.tv_add)
    public void addCustomTag(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Surrounding spaces are trimmed, so a blank entry is ignored and "  a " is added as "a".
        String tagName = etTag.getText().toString().trim();
        if (TextUtils.isEmpty(tagName)) {
            return;
        }
        // When the presenter reports the limit is reached, nothing is added and the typed text
        // stays in the box.
        if (mPresenter.checkTagUpperLimit()) {
            return;
        }
        // The box is cleared before the tag is handed over, so the next entry starts empty.
        etTag.setText("");
        mPresenter.addTag(tagName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_tag;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter is created and attached before the lists are set up, because both list
        // listeners and getTags call it.
        mPresenter = new BusinessCardTagPresenter();
        mPresenter.attachView(this);

        mMyTagListView.setLayoutManager(new FlowLayoutManager());
        mMyTagAdapter = new TagSelectedAdapter(R.layout.item_tag_selected, new ArrayList<>());
        // A tap on one of my tags passes only its adapter position, so the presenter's list and
        // the adapter's must stay in the same order.
        mMyTagAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.deleteTag(position));
        mMyTagListView.setAdapter(mMyTagAdapter);

        mReferenceListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mReferenceAdapter = new TagReferenceGroupAdapter(R.layout.item_tag_group, new ArrayList<>());
        mReferenceAdapter.setOnTagClickListener(item -> mPresenter.addTag(item));
        mReferenceListView.setAdapter(mReferenceAdapter);

        // Both lists are filled later through initReferenceTags and updateMyTagView.
        mPresenter.getTags();
    }

    @Override
    public void initReferenceTags(List<EmployeeTagGroup> groupList) {
        mReferenceAdapter.setNewData(groupList);
    }

    @Override
    public void referenceTagNotify() {
        mReferenceAdapter.notifyDataSetChanged();
    }

    @Override
    public void myTagNotify() {
        mMyTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMyTagView(List<EmployeeTag> data) {
        mMyTagAdapter.setNewData(data);
    }

    @Override
    public void onSuccess() {
        // Called once the save has gone through, and the screen simply closes.
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Expects showLoading to have run first, because mLoading is only created there.
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
