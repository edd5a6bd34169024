/*
 * Shows one submitted form, identified by an id extra. initView requests the form from the
 * presenter. onSuccess fills in the submitter's avatar, name and time, shows either a customer
 * label or a clue label, and lists the fields with FormDataAdapter. The loaded data stays in
 * mData, which the customer row's click handler needs to pick and open the matching detail screen.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.ui.adapter.FormDataAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FormDataContract;
import cn.aldenix.platform.ui.presenter.FormDataPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

/**
 * 表单数据界面
 */
public class FormDataActivity extends BaseMvpActivity<FormDataPresenter> implements FormDataContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clue)
    TextView tvClue;
    private RxDialogLoading mLoading;

    /**
     * Boxed, so the id may be null.
     */
    private Integer mFormSubmitId;
    /**
     * Null until onSuccess runs.
     */
    private FormData mData;

    /**
     * An Integer argument selects putExtra's Serializable overload, which is why initView reads it
     * back with getSerializableExtra and a cast.
     */
    public static void start(Context context, Integer employeeFormSubmitId) {

        context.startActivity(new Intent(context, FormDataActivity.class)
                .putExtra("extra_id", employeeFormSubmitId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_data;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.view_customer)
    public void startCustomerDetail() {
        if (AntiShake.check(R.id.view_customer)) {
            return;
        }
        // Clicks made before the data has loaded are ignored.
        if (mData == null) return;
        // 是否是意向客户
        if (!mData.isIntention()) {
            // Records without intention open the clue detail, and intention records open the
            // customer detail; both receive the same customer id.
            ClueDetailActivity.start(mContext,mData.getEmployee_customer_id());
        } else {
            CustomerDetailActivity.start(mContext, mData.getEmployee_customer_id());
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new FormDataPresenter();
        mPresenter.attachView(this);

        // Without the id the screen stays empty: no layout manager is set and nothing is
        // requested.
        if (!getIntent().hasExtra("extra_id")) {
            return;
        }
        mFormSubmitId = (Integer) getIntent().getSerializableExtra("extra_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getFormData(mFormSubmitId);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public void onSuccess(FormData data) {
        this.mData = data;
        ViewTools.loadCircleAvatar(imgAvatar, data.getAvatar());
        tvName.setText(mData.getNick_name());
        // If the creation time is missing, tvTime keeps its layout text.
        if (mData.getCreateTime() != null) {
            tvTime.setText(ViewTools.getShowTime(mData.getCreateTime()));
        }

        // isIntention decides which one of the customer and clue labels is visible; the other is
        // hidden.
        tvCustomer.setVisibility(mData.isIntention() ? View.VISIBLE : View.GONE);
        tvClue.setVisibility(mData.isIntention() ? View.GONE : View.VISIBLE);
        mRecyclerView.setAdapter(new FormDataAdapter(mData.getList()));
    }

    @Override
    public void showLoading() {
        // The loading dialog is created on the first call and reused after that.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int errcode, String message) {
        ToastUtil.getInstance().show(mContext, message);
    }
}
