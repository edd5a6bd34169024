/*
 * Lists the user's companies, and a tap on one makes it the default before the rest of the user's
 * data is loaded. initView binds the views, creates and attaches the presenter, then asks it for
 * the company list, which comes back through onSucess. A tapped item goes to
 * presenter.setDefaultCompany; the success callback for that step asks the presenter for all user
 * info, and the all-info callback connects DKYWsUtil and opens MainActivity. Loading and error
 * callbacks show a dialog or a long toast.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.ui.adapter.LoginCompanyListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.LoginCompanyListContract;
import cn.aldenix.platform.ui.presenter.LoginCompanyListPresenter;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYWsUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.List;

public class LoginCompanyListActivity extends BaseMvpActivity<LoginCompanyListPresenter> implements LoginCompanyListContract.View {


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginCompanyListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.company_recycleview)
    RecyclerView mRecycleView;
    private RxDialogLoading mLoading;

    @OnClick({R.id.iv_back})
    public void onBackClick(View v) {
        // A true result from AntiShake.check for this view id means the tap is dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lgoin_companylist;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter is created and attached before getUserInfoList, because its results come
        // back through this activity's view methods.
        mPresenter = new LoginCompanyListPresenter();
        mPresenter.attachView(this);
        setNoCheckRegionalControl(true);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mPresenter.getUserInfoList();
    }

    @Override
    public void onSucess(List<Company> infoList) {
        // Each successful load builds a new adapter and replaces any earlier one on the list, so
        // the list shows only the latest result.
        LoginCompanyListAdapter adapter = new LoginCompanyListAdapter(this, infoList);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClick((view, position) -> {
            // The tapped position is mapped back to its Company and handed to the presenter; the
            // screen does not change until setDefaultCompanySuccess runs.
            Company company = adapter.getItem(position);
            mPresenter.setDefaultCompany(company);
        });
    }

    @Override
    public void onUserAllInfoSuccess() {
        DKYWsUtil.getInstance().connect(this);
        // MainActivity.start first asks ActivityManager to finish all the activities it tracks,
        // and only then launches the main screen.
        MainActivity.start(this);
    }

    @Override
    public void setDefaultCompanySuccess() {
        mPresenter.getAllInfo();
    }

    @Override
    public void showLoading() {

        if (mLoading == null) {
            // The dialog is created on the first showLoading and reused afterwards.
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
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getHttpTag() {

        return this;
    }
}
