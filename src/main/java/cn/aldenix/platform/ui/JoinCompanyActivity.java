package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.alibaba.fastjson.JSON;

/**
 * 加入企业: the end of registration and of a login without a company. The user searches a company
 * to apply to, or creates one. A company given at start (a pending application) or returned by the
 * join form shows the "applied" state.
 */
public class JoinCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.view_apply)
    View vApply;
    @BindView(R.id.view_applied)
    View vApplied;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinCompanyActivity.class));
    }

    /**
     * The company travels as a JSON string under "extra_company", as CompanyJoinFormActivity sends
     * it back.
     */
    public static void start(Context context, Company company) {
        context.startActivity(new Intent(context, JoinCompanyActivity.class)
                .putExtra("extra_company", JSON.toJSONString(company)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_company;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        showApplied(getIntent().getStringExtra("extra_company"));
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    @OnClick(R.id.view_search)
    public void onSearchClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        CompanySearchActivity.start(this, 1001);
    }

    @OnClick(R.id.view_create)
    public void onCreateClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        CompanyCreateActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: the search screen passes on the join form's result, the company applied to.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            showApplied(data.getStringExtra("extra_company"));
        }
    }

    private void showApplied(String companyJson) {
        Company company = TextUtils.isEmpty(companyJson) ? null : JSON.parseObject(companyJson, Company.class);
        if (company == null) {
            vApply.setVisibility(View.VISIBLE);
            vApplied.setVisibility(View.GONE);
            return;
        }
        tvCompany.setText(company.getName());
        vApply.setVisibility(View.GONE);
        vApplied.setVisibility(View.VISIBLE);
    }
}
