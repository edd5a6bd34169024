/*
 * Company management menu: after binding, the back button closes it and three entries open the
 * rename, employee-management and invite screens, passing this activity's context to each start
 * method. It holds no data of its own.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;

public class CompanyManageActivity extends BaseActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, CompanyManageActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_manage;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
  }

  @OnClick(R.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick({R.id.view_add_employee, R.id.view_manage_employee, R.id.view_modify_name})
  public void onClick(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    // One handler serves all three entries. Ids not listed fall to the empty default and do
    // nothing.
    switch (v.getId()) {
      case R.id.view_modify_name:
        CompanyModifyNameActivity.start(mContext);
        break;
      case R.id.view_manage_employee:
        CompanyManageEmployeeActivity.start(mContext);
        break;
      case R.id.view_add_employee:
        CompanyInviteEmployeeActivity.start(mContext);
        break;
      default:
    }
  }
}
