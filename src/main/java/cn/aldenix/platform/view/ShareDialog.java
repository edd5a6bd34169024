/*
 * Bottom-anchored share dialog with two share targets and four toggles that choose which
 * business-card fields to include: company, position, WeChat number and phone. It also has a row
 * for uploading a WeChat QR code image. Tapping a share target reports type 0 or 1 to the
 * ShareClickListener and closes the dialog. The toggle flags are plain fields, and onCreate copies
 * them onto the views. The upload row starts BusinessCardWechatSetActivity with request code 2002.
 * The host activity must pass its result to onResult, which updates the upload label through
 * setHasWxQrcode.
 */
package cn.aldenix.platform.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardWechatSetActivity;

/**
 *
 * 分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private ShareClickListener shareClickListener;
    private View vCompany, vPosition, vWxNumber, vPhone, vWxQrcode;
    private TextView tvCompany, tvPosition,  tvWxNumber, tvPhone, tvWxQrcode;
    private ImageView imgCompany, imgPosition, imgWxNumber, imgPhone;
    /**
     * Whether a QR code image already exists; it chooses between the gray "uploaded" label and the
     * red upload prompt.
     */
    private boolean hasWxQrcode = false;

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public ShareDialog(Activity context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
    }

    public ShareDialog(Activity context, boolean hasWxQrcode) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.hasWxQrcode = hasWxQrcode;
    }

    /**
     * May be called before onCreate. In that case only the flag is stored, because the views don't
     * exist yet, and onCreate applies it later.
     */
    public void setHasWxQrcode(boolean hasWxQrcode) {
        this.hasWxQrcode = hasWxQrcode;
        if(tvWxQrcode == null) {
            return;
        }
        if(hasWxQrcode) {
            tvWxQrcode.setTextColor(getContext().getResources().getColor(R.color.gray_99));
            tvWxQrcode.setText(R.string.uploaded);
        } else {
            tvWxQrcode.setTextColor(Color.parseColor("#F5675F"));
            tvWxQrcode.setText(R.string.upload_wechat_qrcode_image);
        }
    }

    /**
     * All four start on. onClick flips one at a time and mirrors it onto the row's and label's
     * selected state and onto the check icon's visibility.
     */
    private boolean companySwitch = true, positionSwitch = true, wxSwitch = true, phoneSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // img_wechat reports type 0 and img_friendship reports type 1; the dialog closes after
        // either tap, even with no listener set.
        findViewById(R.id.img_wechat).setOnClickListener(v -> {
            if (shareClickListener != null) {
                shareClickListener.onShareClick(0, v);
            }
            dismiss();
        });
        findViewById(R.id.img_friendship).setOnClickListener(v -> {
            if (shareClickListener != null) {
                shareClickListener.onShareClick(1, v);
            }
            dismiss();
        });
        vCompany = findViewById(R.id.view_company);
        tvCompany = findViewById(R.id.tv_company);
        imgCompany = findViewById(R.id.img_company_selected);
        vPosition = findViewById(R.id.view_position);
        tvPosition = findViewById(R.id.tv_position);
        imgPosition = findViewById(R.id.img_position_selected);
        vWxNumber = findViewById(R.id.view_wechat);
        tvWxNumber = findViewById(R.id.tv_wechat);
        imgWxNumber = findViewById(R.id.img_wechat_selected);
        vPhone = findViewById(R.id.view_phone);
        tvPhone = findViewById(R.id.tv_phone);
        imgPhone = findViewById(R.id.img_phone_selected);
        vCompany.setOnClickListener(this);
        vPosition.setOnClickListener(this);
        vWxNumber.setOnClickListener(this);
        vPhone.setOnClickListener(this);
        // Syncs each row, label and check icon with its flag, so the views start in the same state
        // onClick keeps them in.
        vCompany.setSelected(companySwitch);
        tvCompany.setSelected(companySwitch);
        imgCompany.setVisibility(companySwitch ? View.VISIBLE : View.GONE);
        vPosition.setSelected(positionSwitch);
        tvPosition.setSelected(positionSwitch);
        imgPosition.setVisibility(positionSwitch ? View.VISIBLE : View.GONE);
        vWxNumber.setSelected(wxSwitch);
        tvWxNumber.setSelected(wxSwitch);
        imgWxNumber.setVisibility(wxSwitch ? View.VISIBLE : View.GONE);
        vPhone.setSelected(phoneSwitch);
        tvPhone.setSelected(phoneSwitch);
        imgPhone.setVisibility(phoneSwitch ? View.VISIBLE : View.GONE);
        tvWxQrcode = findViewById(R.id.tv_wechat_qrcode);
        vWxQrcode = findViewById(R.id.view_wechat_qrcode);
        if(hasWxQrcode) {
            tvWxQrcode.setTextColor(getContext().getResources().getColor(R.color.gray_99));
            tvWxQrcode.setText(R.string.uploaded);
        } else {
            tvWxQrcode.setTextColor(Color.parseColor("#F5675F"));
            tvWxQrcode.setText(R.string.upload_wechat_qrcode_image);
        }
        vWxQrcode.setOnClickListener(this);
        // Shows the window at the bottom, full width, with the bottom_anim enter and exit
        // animation.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.bottom_anim;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_company:
                companySwitch = !companySwitch;
                vCompany.setSelected(companySwitch);
                tvCompany.setSelected(companySwitch);
                imgCompany.setVisibility(companySwitch ? View.VISIBLE : View.GONE);
                break;
            case R.id.view_position:
                positionSwitch = !positionSwitch;
                vPosition.setSelected(positionSwitch);
                tvPosition.setSelected(positionSwitch);
                imgPosition.setVisibility(positionSwitch ? View.VISIBLE : View.GONE);
                break;
            case R.id.view_wechat:
                wxSwitch = !wxSwitch;
                vWxNumber.setSelected(wxSwitch);
                tvWxNumber.setSelected(wxSwitch);
                imgWxNumber.setVisibility(wxSwitch ? View.VISIBLE : View.GONE);
                // Turning off the WeChat number also hides the QR code upload row; turning it back
                // on shows the row again.
                vWxQrcode.setVisibility(wxSwitch ? View.VISIBLE : View.GONE);
                break;
            case R.id.view_phone:
                phoneSwitch = !phoneSwitch;
                vPhone.setSelected(phoneSwitch);
                tvPhone.setSelected(phoneSwitch);
                imgPhone.setVisibility(phoneSwitch ? View.VISIBLE : View.GONE);
                break;
            case R.id.view_wechat_qrcode:
                // Started with request code 2002 from the owning activity, so the result arrives
                // at that activity, which must call onResult.
                BusinessCardWechatSetActivity.start(mContext, 2002);
                break;
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result with code 2002 and non-null data. A missing "extra_upload_img"
        // extra reads as false, which brings back the upload prompt.
        if(resultCode == Activity.RESULT_OK && requestCode == 2002 && data != null) {
            setHasWxQrcode(data.getBooleanExtra("extra_upload_img", false));
        }
    }

    public interface ShareClickListener {
        void onShareClick(int type, View v);
    }
}
