/*
 * Edits one customer's tag set locally and sends it in a single save request. Taps and the
 * custom-tag field only call the presenter, which changes its own tag and group lists. The
 * presenter's callbacks (tagNotify, tagNotifyAdd, tagNotifyRemove, libraryTagNotify,
 * libraryTagNotifyItem) then redraw the two adapters. The customer id, name and avatar arrive as
 * extras from start(), and only the id is passed back, both on load and on save. A successful save
 * posts an EventBus event and closes the screen.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.adapter.CustomerCurrentTagAdapter;
import cn.aldenix.platform.ui.adapter.CustomerTagGroupAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerTagManagerContract;
import cn.aldenix.platform.ui.presenter.CustomerTagManagerPresenter;
import cn.aldenix.platform.utils.FlowLayoutManager;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签管理: the customer's current tags on top (tap one to take it off), a field for a custom tag,
 * and the tag library below (tap one to add it). Nothing is sent until the tags are saved.
 */
public class CustomerTagManagerActivity extends BaseMvpActivity<CustomerTagManagerPresenter> implements CustomerTagManagerContract.View {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tag_recycler_view)
    RecyclerView mTagRecyclerView;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.group_recycler_view)
    RecyclerView mGroupRecyclerView;

    /**
     * Holds the customer id from the extra. It is 0 if the screen was started without one, and
     * that 0 is still passed to getTags and saveTag.
     */
    private int mId;
    private CustomerCurrentTagAdapter mTagAdapter;
    private CustomerTagGroupAdapter mGroupAdapter;
    private RxDialogLoading mLoading;

    /**
     * initView reads the three extras back under the same keys. The avatar and name are only
     * displayed.
     */
    public static void start(Context context, int customerId, String name, String avatar) {
        Intent intent = new Intent(context, CustomerTagManagerActivity.class);
        intent.putExtra("extra_id", customerId);
        intent.putExtra("extra_name", name);
        intent.putExtra("extra_avatar", avatar);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * 新增自定义标签
     */
    @OnClick(R.id.tv_add)
    public void addCustomTag(View view) {
        // If AntiShake.check flags a tap for this view id, the method returns before anything is
        // read or sent.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The text is trimmed, so input of only spaces counts as empty and shows the -1 error
        // toast instead of adding a tag.
        String name = etTag.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            onError(-1, "请输入标签名称");
            return;
        }
        // The field is cleared before the presenter receives the name, whatever the presenter then
        // does with it.
        etTag.setText("");
        mPresenter.addCustomTag(name);
    }

    /**
     * save is debounced the same way as addCustomTag and sends the edited tags for mId.
     */
    @OnClick(R.id.tv_save)
    public void save(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        mPresenter.saveTag(mId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_tag_manager;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CustomerTagManagerPresenter();
        mPresenter.attachView(this);

        mId = getIntent().getIntExtra("extra_id", 0);
        ViewTools.loadCircleAvatar(imgAvatar, getIntent().getStringExtra("extra_avatar"));
        tvName.setText(getIntent().getStringExtra("extra_name"));

        // Both adapters wrap the presenter's own lists, which it changes in place.
        mTagRecyclerView.setLayoutManager(new FlowLayoutManager());
        mTagAdapter = new CustomerCurrentTagAdapter(mPresenter.initTags());
        mTagRecyclerView.setAdapter(mTagAdapter);
        // The tap position indexes the presenter's current tag list, and deleteTag removes the tag
        // there.
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.deleteTag(position));

        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGroupAdapter = new CustomerTagGroupAdapter(mPresenter.initTagGroups());
        mGroupRecyclerView.setAdapter(mGroupAdapter);
        // The group adapter reports the tapped tag object itself rather than a position.
        mGroupAdapter.setOnTagClickListener(tag -> mPresenter.addTag(tag));

        // The saved tags load only after both adapters exist, so the callbacks that follow have
        // adapters to notify.
        mPresenter.getTags(mId);
    }

    @Override
    public void tagNotify() {
        mTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void libraryTagNotify() {
        mGroupAdapter.notifyDataSetChanged();
    }

    /**
     * groupIndex picks the row to redraw, and itemIndex is not needed for that.
     */
    @Override
    public void libraryTagNotifyItem(int groupIndex, int itemIndex) {
        // A group row rebuilds its tag list on bind, so the whole row is redrawn.
        mGroupAdapter.notifyItemChanged(groupIndex);
    }

    /**
     * Additions also redraw the whole flow list.
     */
    @Override
    public void tagNotifyAdd() {
        mTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void tagNotifyRemove(int position) {
        mTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.getInstance().showCenter(mContext, "标签已保存");
        // 10010 reloads the tags on the customer detail screen.
        EventBus.getDefault().post(new MessageEvent(10010));
        finish();
    }

    @Override
    public void showLoading() {
        // One loading dialog is made on first use and then reused.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * The code is ignored. addCustomTag also sends its empty-name message through here with code
     * -1.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
