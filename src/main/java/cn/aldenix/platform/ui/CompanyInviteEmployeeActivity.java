/*
 * Offers the ways to bring staff into the user's default company: a manual add entry, and three
 * share buttons that all send one invitation text built from the company name. initView decides
 * once, from the cached user info, whether the manual row and its divider line show; missing user
 * info hides both. Every click handler first calls AntiShake.check with the clicked id and stops
 * when it returns true. Only after that does it read the default company from UserUtil.
 */
package cn.aldenix.platform.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请员工: sends an invitation to join the default company by WeChat, DingTalk or SMS. The
 * manual entry (adding an employee by hand) is shown to the app manager only.
 */
public class CompanyInviteEmployeeActivity extends BaseActivity {

    @BindView(R.id.view_manual)
    View vManual;
    @BindView(R.id.view_manual_line)
    View vManualLine;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyInviteEmployeeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_invite_employee;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // One flag drives both views, so the row and its separator appear or disappear together.
        boolean isManager = userInfo != null && userInfo.isAppManager();
        vManual.setVisibility(isManager ? View.VISIBLE : View.GONE);
        vManualLine.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * A certified company adds through the full employee form (departments, card quota), as it
     * agrees to applications; others through the short form.
     */
    @OnClick(R.id.view_manual)
    public void manual() {
        if (AntiShake.check(R.id.view_manual)) {
            return;
        }
        // Certification is read on each tap, not cached. Either add screen opens on top, and this
        // screen stays underneath.
        if (UserUtil.getInstance().getDefaultCompany().isCertification()) {
            CompanyEditEmployeeActivity.startForAdd(mContext);
        } else {
            CompanyAddEmployeeActivity.start(mContext);
        }
    }

    @OnClick({R.id.view_wechat, R.id.view_dingding, R.id.view_sms})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        Company company = UserUtil.getInstance().getDefaultCompany();
        // The string resource takes the company name as its single argument, and the resulting
        // text goes unchanged to every channel below.
        String content = getString(R.string.company_invite_content, company.getName());
        switch (v.getId()) {
            case R.id.view_wechat:
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).withText(content)
                        .setCallback(new ShareUtil.MyUMShareListener(mContext)).share();
                break;
            case R.id.view_dingding:
                // Binding the send intent to one package means startActivity throws
                // ActivityNotFoundException when that app is absent. Catching it shows a toast
                // instead of crashing the screen.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .setPackage("com.alibaba.android.rimet").putExtra(Intent.EXTRA_TEXT, content);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.getInstance().show(mContext, "未安装钉钉");
                }
                break;
            case R.id.view_sms:
                ViewTools.sendSms(mContext, "", content);
                break;
            // Only the three ids listed in the annotation reach this method, so nothing falls
            // through to here.
            default:
        }
    }
}
