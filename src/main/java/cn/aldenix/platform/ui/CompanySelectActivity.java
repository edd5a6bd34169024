/*
 * Lists the user's companies and switches the default one. initView attaches the presenter and
 * asks it to load data, and the presenter replies through initData with the default company and
 * the full list. initData builds an adapter that marks the default row. Tapping any other row asks
 * for confirmation before the presenter changes the default. The refresh button asks the presenter
 * to reload user info; once that succeeds, the running MainActivity is finished, the regional
 * checking flag is cleared and MainActivity is started again.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanySelectContract;
import cn.aldenix.platform.ui.presenter.CompanySelectPresenter;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYRegionalControl;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanySelectActivity extends BaseMvpActivity<CompanySelectPresenter> implements CompanySelectContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanySelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_select;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanySelectPresenter();
        mPresenter.attachView(this);

        setNoCheckRegionalControl(true);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mPresenter.intiData();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_refresh)
    public void refresh() {
        // The AntiShake.check() overload without an id throttles repeated taps on the refresh
        // button.
        if (AntiShake.check()) {
            return;
        }
        mPresenter.refreshUserInfo();
    }

    @Override
    public void onUserInfoSuccess() {
        // The tracked MainActivity is finished before a new one starts, so the main screen is
        // rebuilt from the refreshed user info.
        ActivityManager.getInstance().finishActivity(MainActivity.class);
        DKYRegionalControl.getInstance().setChecking(false);
        MainActivity.start(mContext);
    }

    @Override
    public void initData(Company defCompany, List<Company> list) {
        // The default id is captured once, and each row compares against it. With defId 7, the row
        // with id 7 shows tv_now and hides tv_select, and every other row does the opposite.
        int defId = defCompany.getId();
        BaseQuickAdapter adapter = new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.item_company_select, list) {
            @Override
            protected void convert(BaseViewHolder helper, Company item) {
                helper.setText(R.id.tv_name, item.getName());

                int intValue = item.getId();

                helper.setGone(R.id.tv_now, defId == intValue);
                helper.setGone(R.id.tv_select, defId != intValue);
            }
        };
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // getItem can return null, for example for a position outside the data, so the click
            // is ignored in that case.
            Company item = (Company) adapter.getItem(position);

            if (item == null) {
                return;
            }

            // Tapping the company that is already the default does nothing.
            if (defId == item.getId()) {
                return;
            }

            showCompanyDialog(item);
        });
    }

    private void showCompanyDialog(Company company) {
        new MaterialDialog.Builder(mContext)
                .title("确定切换企业？")
                .content("切换企业后，您名片中的所有信息（包括个人信息、动态、官网）将全部展示为新企业的内容")
                .positiveText("确定").positiveColorRes(R.color.main_blue)
                .negativeText("取消").negativeColorRes(R.color.gray_66)
                .onPositive((dialog, which) -> {
                    // The switch is requested only from the positive button; the negative button
                    // just closes the dialog.
                    mPresenter.changeDefaultCompany(company);
                }).show();
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        // The same dialog instance is shown again on every load.
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int errCode, String errorMsg) {
        // Shows the presenter's message as a toast; errCode is not used here.
        ToastUtil.getInstance().show(mContext, errorMsg);
    }

    @Override
    public Context getHttpTag() {
        // Requests made for this screen are tagged with the activity.
        return this;
    }
}
