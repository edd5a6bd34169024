/*
 * Shows which customer is being followed up, using the avatar and name passed in the starting
 * intent. A typed note is sent through CustomerAddFollowPresenter, which is built with the
 * customer id. The id, avatar and name travel only as intent extras, under the keys written by
 * start and read back in initView, so the two must stay in step. The presenter's callbacks drive
 * the loading dialog, error toasts, and the success path that notifies other screens and closes
 * this one.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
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
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerAddFollowContract;
import cn.aldenix.platform.ui.presenter.CustomerAddFollowPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加跟进: writes one follow-up note for a customer record.
 */
public class CustomerAddFollowActivity extends BaseMvpActivity<CustomerAddFollowPresenter> implements CustomerAddFollowContract.View {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_content)
    EditText etContent;

    private RxDialogLoading mLoading;

    public static void start(Context context, int customerId, String avatar, String name) {
        Intent intent = new Intent(context, CustomerAddFollowActivity.class);
        // initView reads the id back with getIntExtra and a default of 0, so it must be put here
        // as an int.
        intent.putExtra("extra_id", customerId);
        intent.putExtra("extra_avatar", avatar);
        intent.putExtra("extra_name", name);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void submit(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Because of the trim, a note made only of spaces or line breaks counts as empty and is
        // rejected below.
        String content = etContent.getText().toString().trim();
        // The presenter sends whatever it is given, so an empty note is stopped here.
        if (TextUtils.isEmpty(content)) {
            // The -1 marks a local check. onError ignores the code and only shows the text.
            onError(-1, "请输入跟进内容");
            return;
        }
        mPresenter.addCustomerFollow(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add_follow;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The customer id is fixed at construction, so this activity instance only writes
        // follow-ups for the customer it was started with.
        mPresenter = new CustomerAddFollowPresenter(getIntent().getIntExtra("extra_id", 0));
        mPresenter.attachView(this);

        // Avatar and name come straight from the caller's extras, with no server load. They are
        // only displayed, never sent.
        ViewTools.loadCircleAvatar(imgAvatar, getIntent().getStringExtra("extra_avatar"));
        tvName.setText(getIntent().getStringExtra("extra_name"));
    }

    @Override
    public void onSuccess() {
        ToastUtil.getInstance().showCenter(mContext, "跟进已添加");
        // 10011 reloads the detail's follow-up page, 10002 the customer list (last follow time).
        EventBus.getDefault().post(new MessageEvent(10011));
        EventBus.getDefault().post(new MessageEvent(10002));
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first request and reused afterwards. hideLoading does
        // nothing before that.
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

    @Override
    public void onError(int code, String msg) {
        // The form keeps its text after an error, so the user can retry without retyping.
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        // Returns the activity itself as the tag for this screen's requests.
        return this;
    }
}
