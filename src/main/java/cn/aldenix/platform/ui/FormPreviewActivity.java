/*
 * Shows a form in a web view and lets the user share it to WeChat. initView reads the form id and
 * name and builds one link from the form id and the ids of the current user and default company.
 * It configures a share action and a share dialog with that link, then loads the same link plus
 * the access token in the web view. Choosing a target in the dialog shares the form and reports
 * the share to the server, and onActivityResult forwards results to the dialog.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.MWebView;
import cn.aldenix.platform.view.ShareDialog;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Locale;

/**
 * 表单预览
 */
public class FormPreviewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    MWebView mWebView;

    private ShareDialog mDialog;

    public static void start(Context context, Integer id, String name) {
        context.startActivity(new Intent(context, FormPreviewActivity.class)
                .putExtra("extra_id", id)
                .putExtra("extra_name", name));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_share)
    public void share() {
        // Clicks that AntiShake.check reports for the share button are ignored.
        if (AntiShake.check(R.id.btn_share)) {
            return;
        }
        mDialog.show();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Without an id nothing is set up: no share dialog is built and the web view loads
        // nothing.
        if( !getIntent().hasExtra("extra_id")){
            return;
        }

        Integer formId = (Integer) getIntent().getSerializableExtra("extra_id");
        String formName = getIntent().getStringExtra("extra_name");
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();

        ShareAction shareAction = new ShareAction(mContext);
        // Locale.CHINA fixes how the numbers are formatted. %1$s takes the form id as a string,
        // while %2$d and %3$d need integral user and company ids, or format throws.
        String fromUrl = String.format(Locale.CHINA,
                "https://static.example/touming_wx2/form/%1$s" +
                        "?relationPrefix=4" +
                        "&relationId=04" +
                        "&id=%2$d" +
                        "&cid=%3$d" +
                        "&businessId=505",
                formId,
                userInfo.getId(),
                company.getId());
        UMWeb web = new UMWeb(fromUrl);
        web.setTitle(formName);
        web.setThumb(new UMImage(mContext, "https://resource.example/ms-business/form/header/header_img_0.png"));
        web.setDescription("在此诚挚邀请您参与我们的活动，感谢您的支持，谢谢！");
        shareAction.withMedia(web);
        shareAction.setCallback(new ShareUtil.MyUMShareListener(mContext));
        // The second argument tells the dialog whether the user's WeChat URL is non-empty.
        mDialog = new ShareDialog(mContext, !TextUtils.isEmpty(userInfo.getWechatUrl()));
        mDialog.setShareClickListener((type, view) -> {
            // Type 0 shares to a WeChat chat; any other type shares to the WeChat Moments
            // timeline.
            shareAction.setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
            // After sharing, the form, company, employee and share type are posted to the server
            // with a null callback, so nothing handles the reply.
            JSONObject object = new JSONObject();
            object.put("company_id", company.getId());
            object.put("employee_id", userInfo.getId());
            object.put("form_id", formId);
            object.put("type", type);
            ApiService.shareForm(mContext, object.toJSONString(), null);
        });
        // The token is appended only after UMWeb has taken the URL string, so the shared link
        // leaves it out while the in-app page receives it.
        fromUrl += "&accessToken=" + UserUtil.getInstance().getToken().getAccess_token();
        mWebView.loadUrl(fromUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_preview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog exists only when initView found an id, so results are forwarded only in that
        // case.
        if (mDialog != null) {
            mDialog.onResult(requestCode, resultCode, data);
        }
    }
}
