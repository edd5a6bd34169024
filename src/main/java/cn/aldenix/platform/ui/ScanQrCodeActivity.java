package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.baidumap.DKYRegionalControlActivity;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 扫一扫: 识别出的二维码内容(扫码登录的 scene)进入 edit_code, 确定后开始扫码登录。
 * 公司开启了区域管控时, 登录须在区域内校验后确认(DKYRegionalControlActivity), 否则由
 * ScanLoginActivity 确认或取消。
 */
public class ScanQrCodeActivity extends BaseActivity {

    @BindView(R.id.edit_code)
    EditText etCode;

    private RxDialogLoading mLoading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQrCodeActivity.class));
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        if (AntiShake.check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (AntiShake.check()) {
            return;
        }
        String scene = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(scene)) {
            ToastUtil.getInstance().show(mContext, getString(R.string.scan_qr_code_empty));
            return;
        }
        onScanResult(scene);
    }

    private void onScanResult(String scene) {
        String companyId = String.valueOf(UserUtil.getInstance().getDefaultCompany().getId());
        DKYServiceUtil.getInstance().getCompanyRegionalControl(this, companyId, new HttpCallBack<JSONObject>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.getInstance().show(mContext, msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // isEnable 1: 区域管控已启用
                if (jsonObject != null && jsonObject.getIntValue("isEnable") == 1) {
                    regionalScanLogin(scene);
                } else {
                    ScanLoginActivity.start(mContext, scene);
                    finish();
                }
            }
        });
    }

    /**
     * The check screen needs the code's uuid and its remaining seconds; an empty answer means the
     * code has expired.
     */
    private void regionalScanLogin(String scene) {
        DKYServiceUtil.getInstance().getWxUuidInfo(this, scene, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.getInstance().show(mContext, msg);
            }

            @Override
            public void onSuccess(ServiceEntities<String> serviceEntities) {
                if (serviceEntities == null || serviceEntities.getEntities() == null || serviceEntities.getEntities().size() == 0) {
                    ScanLoginResultActivity.start(mContext, false, "二维码已失效");
                } else {
                    JSONObject json = JSON.parseObject(serviceEntities.getEntities().get(0));
                    DKYRegionalControlActivity.start(mContext, json.getIntValue("operation_time"), json.getString("uuid"));
                }
                finish();
            }
        });
    }

    private void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }
}
