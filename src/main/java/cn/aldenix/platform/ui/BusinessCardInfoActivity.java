/*
 * Shows and edits the business card's details. The presenter loads the company and user data and
 * pushes them into the form through initData. The phone, WeChat, style and location sub-screens
 * are opened with request codes, and their results are written back into the form in
 * onActivityResult. Save gathers the current view text into a BusinessCardInfo and hands it to the
 * presenter, which calls onSuccess to close the screen. The domestic flag is set both from loaded
 * data and from the radio group, and it controls whether the area row is shown and what is sent on
 * save.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.BusinessCardStyle;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.BusinessCardInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardInfoContract;
import cn.aldenix.platform.ui.presenter.BusinessCardInfoPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.baidumap.BMSelectLocationActivity;
import cn.aldenix.platform.view.RxDialogLoading;

import com.baidu.mapapi.search.core.PoiInfo;

public class BusinessCardInfoActivity extends BaseMvpActivity<BusinessCardInfoPresenter> implements BusinessCardInfoContract.View {

    @BindView(R.id.img_card_style)
    ImageView imgCardStyle;
    @BindView(R.id.tv_card_style)
    TextView tvCardStyle;
    @BindView(R.id.tv_card_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card_phone_hide)
    TextView tvCardPhoneHide;
    @BindView(R.id.edit_position)
    EditText etPosition;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.edit_email)
    EditText etEmail;
    @BindView(R.id.edit_telephone)
    EditText etTelephone;
    @BindView(R.id.rg_country)
    RadioGroup rgCountry;
    @BindView(R.id.rb_domestic)
    RadioButton rbDomestic;
    @BindView(R.id.rb_abroad)
    RadioButton rbAbroad;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.view_area)
    View vArea;
    @BindView(R.id.edit_address)
    EditText etAddress;

    /**
     * Whether the domestic radio button is selected; this value, not the radio buttons, is what
     * saveCardInfo sends.
     */
    private boolean domestic;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardInfoActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.view_card_style)
    public void onStyle() {
        // Request code 1018 is the one onActivityResult matches to read the chosen style id.
        BusinessCardStyleActivity.start(mContext, 1018);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void saveCardInfo(View view) {

        // When AntiShake.check reports this view id, the click is dropped and nothing is sent.
        if (AntiShake.check(view.getId())) {
            return;
        }

        // Every value comes from what the views show now. Phone and WeChat are TextViews that only
        // initData and the sub-screen results fill.
        BusinessCardInfo info = new BusinessCardInfo();
        info.setCardPhone(tvPhone.getText().toString());
        info.setPosition(etPosition.getText().toString());
        info.setWechat(tvWechat.getText().toString());
        info.setEmail(etEmail.getText().toString());
        info.setTelephone(etTelephone.getText().toString());
        info.setDomestic(domestic);
        info.setArea(tvArea.getText().toString());
        info.setAddress(etAddress.getText().toString());
        mPresenter.saveInfo(info);
    }

    @OnClick(R.id.view_wechat)
    public void clickWechatSetting(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Request code 1004 is matched in onActivityResult to read "extra_wechat".
        BusinessCardWechatSetActivity.start(this, 1004);
    }

    @OnClick(R.id.view_card_phone)
    public void clickPhoneSetting(View view) {

        if (AntiShake.check(view.getId())) {
            return;
        }
        // Request code 1003 is matched in onActivityResult to read "extra_phone".
        BusinessCardPhoneSetActivity.start(this, 1003);
    }

    @OnClick(R.id.view_area)
    public void selectArea(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Request code 2001 is matched in onActivityResult to fill the area and address from the
        // picked location.
        BMSelectLocationActivity.start(this, 2001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_info;
    }

    @Override
    public void initView() {
        // Views are bound before the presenter starts, because its data callback writes into these
        // fields.
        ButterKnife.bind(this);
        mPresenter = new BusinessCardInfoPresenter();
        mPresenter.attachView(this);

        mPresenter.initData();
        // This listener and initData both set domestic and the area row's visibility in the same
        // way, so the two stay in agreement whichever runs last.
        rgCountry.setOnCheckedChangeListener((group, checkedId) -> {
            domestic = checkedId == R.id.rb_domestic;
            vArea.setVisibility(domestic ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void initData(Company company, UserInfo info) {
        // The stored style number is mapped to an entry that supplies both the label and the
        // preview image.
        BusinessCardStyle enu = BusinessCardStyle.getEnum(info.getCardStyle());
        tvCardStyle.setText(enu.getStyleName());
        imgCardStyle.setImageResource(enu.getResId());

        tvPhone.setText(info.getCardPhone());
        // The hint is shown when the card phone is not public and hidden when it is.
        tvCardPhoneHide.setVisibility(info.isShowCardPhone() ? View.GONE : View.VISIBLE);
        etPosition.setText(info.getPosition());
        tvWechat.setText(info.getWechat());
        etEmail.setText(info.getEmail());
        etTelephone.setText(info.getTelephone());
        domestic = info.isDomestic();
        // Both buttons are set explicitly, so exactly one ends up checked for either flag value.
        rbDomestic.setChecked(info.isDomestic());
        rbAbroad.setChecked(!info.isDomestic());
        vArea.setVisibility(domestic ? View.VISIBLE : View.GONE);
        tvArea.setText(info.getArea());
        // When the user's own address is empty, the company address is shown instead. For example,
        // an address of "" with a company address of "X" shows "X".
        etAddress.setText(TextUtils.isEmpty(info.getAddress()) ? company.getAddress() : info.getAddress());

    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void showLoading() {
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

        ToastUtil.getInstance().show(this, msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results with no data are ignored.
        if (RESULT_OK == resultCode && data != null) {
            if (2001 == requestCode) {
                // The picked place supplies two fields: its city goes into the area view and its
                // full address into the address field.
                PoiInfo result = BMSelectLocationActivity.getResult(data);
                String address = result.getAddress();
                String city = result.getCity();
                tvArea.setText(city);
                etAddress.setText(address);
            }
            if (1003 == requestCode) {

                String phone = data.getStringExtra("extra_phone");
                // Whether the number is public is read back from UserUtil's stored user info, not
                // from the result intent.
                UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
                tvCardPhoneHide.setVisibility(userAllInfo.isShowCardPhone() ? View.GONE : View.VISIBLE);
                tvPhone.setText(phone);
            }

            if (1004 == requestCode) {

                String wechat = data.getStringExtra("extra_wechat");
                tvWechat.setText(wechat);
            }

            if (1018 == requestCode) {
                // If the extra is missing, style 1 is used.
                int styleId = data.getIntExtra("extra_data", 1);

                BusinessCardStyle enu = BusinessCardStyle.getEnum(styleId);
                tvCardStyle.setText(enu.getStyleName());
                imgCardStyle.setImageResource(enu.getResId());

            }
        }
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
