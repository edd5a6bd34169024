/*
 * Shows one form's summary counts and the list of its submissions, and opens a submission when it
 * is tapped. A caller starts it with either a whole list item or just a form id. initView fills
 * the header from the item when there is one, then asks FormDetailPresenter for the submission
 * list by form id. The presenter answers through the view callbacks: showLoading and hideLoading
 * wrap the request, onError toasts the message, and onSuccess rewrites the header and installs a
 * fresh adapter.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.bean.FormDetail;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.ui.adapter.FormSubmitListAdatper;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FormDetailContract;
import cn.aldenix.platform.ui.presenter.FormDetailPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.List;

public class FormDetailActivity extends BaseMvpActivity<FormDetailPresenter> implements FormDetailContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_browse_count)
    TextView tvBrowseCount;
    @BindView(R.id.tv_submit_count)
    TextView tvSubmitCount;

    private RxDialogLoading mLoading;

    /**
     * The item travels as a Serializable extra, so FormItem must be Serializable for the cast in
     * initView to work; the header can then be drawn before the request returns.
     */
    public static void start(Context context, FormItem item) {
        context.startActivity(new Intent(context, FormDetailActivity.class)
                .putExtra("extra_data", item));
    }

    /**
     * A boxed Integer binds to the Serializable overload of putExtra, which is why initView reads
     * it back with getSerializableExtra; the header stays empty until onSuccess fills it.
     */
    public static void start(Context context, Integer id) {
        context.startActivity(new Intent(context, FormDetailActivity.class)
                .putExtra("extra_id", id));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must be attached before either request below, since its reply arrives
        // through this view's callbacks.
        mPresenter = new FormDetailPresenter();
        mPresenter.attachView(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // With neither extra present no request is made and the screen stays blank.
        if (getIntent().hasExtra("extra_data")) {
            FormItem formItem = (FormItem) getIntent().getSerializableExtra("extra_data");
            tvShareCount.setText(String.valueOf(formItem.getShare_count()));
            tvBrowseCount.setText(String.valueOf(formItem.getBrowse_count()));
            tvSubmitCount.setText(String.valueOf(formItem.getSubmit_count()));
            tvName.setText(formItem.getForm_name());

            mPresenter.getFormSubmitList(formItem.getForm_id());
        } else if (getIntent().hasExtra("extra_id")) {
            Integer formId = (Integer) getIntent().getSerializableExtra("extra_id");
            mPresenter.getFormSubmitList(formId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_detail;
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for every later request.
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
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public void onSuccess(FormDetail detail) {
        // Server values replace any counts that came from the list item.
        tvShareCount.setText(String.valueOf(detail.getShare_count()));
        tvBrowseCount.setText(String.valueOf(detail.getBrowse_count()));
        tvSubmitCount.setText(String.valueOf(detail.getSubmit_count()));
        tvName.setText(detail.getForm_name());

        List<FormData> list = detail.getList();
        FormSubmitListAdatper adatper = new FormSubmitListAdatper(list);
        mRecyclerView.setAdapter(adatper);
        // The click handler indexes the same list the adapter was built from and opens the
        // submission by its form_submit_id.
        adatper.setOnItemClickListener((adapter, view, position) -> {
            FormData data = list.get(position);
            FormDataActivity.start(mContext, data.getForm_submit_id());
        });
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
