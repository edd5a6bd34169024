/*
 * Shows the detail page of a customer or a clue. start posts the record as a sticky EventBus
 * event, and the page receives it once onResume registers. refreshView draws the record from its
 * local remark copy, then asks the presenter for the server's remark, and onSuccess overwrites the
 * remark rows with that copy. The boolean extra only picks the title. Before the editor opens, the
 * page unregisters. When it resumes, it registers again, and the latest sticky MessageEvent (code
 * 10001 or 10005) redraws it.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerRemarkContract;
import cn.aldenix.platform.ui.presenter.CustomerRemarkPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerRemarkActivity extends BaseMvpActivity<CustomerRemarkPresenter>
        implements CustomerRemarkContract.View {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.view_auth_phone)
    View vAuthPhone;
    @BindView(R.id.tv_auth_phone)
    TextView tvAuthPhone;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private RxDialogLoading mLoading;
    private CustomerRecord mCustomerRecord;

    /**
     * A null record opens nothing. The event carries the caller's class and code 10001. Because it
     * is posted sticky before startActivity, it waits for the new page to register. extra_name
     * holds isClue.
     */
    public static void start(Context context, CustomerRecord bean, boolean isClue) {
        if (bean == null) return;

        // The record is handed over as a sticky event picked up in event()
        MessageEvent event = new MessageEvent(context.getClass(), 10001);
        event.setObj(bean);
        EventBus.getDefault().postSticky(event);

        Intent intent = new Intent(context, CustomerRemarkActivity.class);
        intent.putExtra("extra_name", isClue);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_edit})
    public void editInfo(View view) {
        // A true result from AntiShake.check for this view id drops the click.
        if (AntiShake.check(view.getId())) return;

        // While the editor is open, events are not delivered here. onResume registers again on
        // return, and the sticky event is then delivered.
        unRegisterEventBus();
        // mCustomerRecord is still null if no event has arrived yet.
        CustomerEditClueActivity.start(mContext, mCustomerRecord, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_remark;
    }

    @Override
    public void initView() {
        // refreshView calls mPresenter, so the presenter must be attached before the sticky event
        // can be delivered.
        ButterKnife.bind(this);
        mPresenter = new CustomerRemarkPresenter();
        mPresenter.attachView(this);

        // Defaults to false, so a missing extra gives the customer title.
        boolean isClue = getIntent().getBooleanExtra("extra_name", false);
        if (isClue) {
            tvTitle.setText(R.string.clue_detail_info);
        } else {
            tvTitle.setText(R.string.customer_detail_info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so the check lets onResume run
        // on every resume. Registering here rather than in initView delays sticky delivery until
        // the page is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * Called from both onDestroy and editInfo. When the page is not registered, the check makes
     * the call do nothing.
     */
    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(CustomerRemark bean) {
        // A null sex hides the icon. A value of 1 picks the male drawable, and any other value
        // picks the female one.
        if (bean.getSex() == null) {
            imgGender.setVisibility(View.GONE);
        } else {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(bean.getSex() == 1 ?
                    R.drawable.ic_male_checked : R.drawable.ic_female_checked);
        }

        // These rows replace what refreshView set from the local copy. The name, nickname, source
        // and authorized phone rows are left as they are.
        tvPhone.setText(bean.getPhone());
        tvCompany.setText(bean.getCompanyName());
        tvPosition.setText(bean.getPosition());
        tvArea.setText(bean.getArea());
        tvAddress.setText(bean.getAddress());
        tvBirthday.setText(bean.getBirthday());
        tvWechat.setText(bean.getWechat());
        tvEmail.setText(bean.getEmail());
        tvRemark.setText(bean.getComment());
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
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
    public Context getHttpTag() {
        // The activity itself is returned as the tag for HTTP requests.
        return this;
    }

    @Override
    public void onError(int code, String msg) {
        // Any failed request shows its message and closes the page.
        ToastUtil.getInstance().show(this, msg);
        finish();
    }

    /**
     * sticky = true delivers the last posted MessageEvent on registration, and MAIN runs the
     * handler on the UI thread, where the views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent event) {
        // Both codes refresh the page the same way, and any other code is ignored.
        if (event.getMsg_code() == 10001) {
            refreshView((CustomerRecord) event.getObj());
        } else if (event.getMsg_code() == 10005) {
            refreshView((CustomerRecord) event.getObj());
        }
    }

    private void refreshView(CustomerRecord bean) {
        // Stored so that editInfo can pass the same record to the editor.
        mCustomerRecord = bean;

        // Loads the customer's avatar cropped to a circle, with the default avatar shown until it
        // arrives. getCustomer() must not be null here or below.
        Glide.with(imgAvatar.getContext())
                .load(mCustomerRecord.getCustomer().getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);

        CustomerRemark remark;
        // A record without a remark gets a new empty CustomerRemark, so the getters below have an
        // object to read from.
        if (mCustomerRecord.getEmployeeCustomerRemark() == null) {
            remark = new CustomerRemark();
        } else {
            remark = mCustomerRecord.getEmployeeCustomerRemark();
        }

        // TextUtils.isEmpty covers both null and "", so either hides the name row.
        if (TextUtils.isEmpty(remark.getName())) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(remark.getName());
            tvName.setVisibility(View.VISIBLE);
        }

        // String concatenation turns a null nickname into the text "null" after the prefix. The
        // same holds for the source description below.
        String nickName = "微信昵称" + mCustomerRecord.getCustomer().getNickName();
        tvNickName.setText(nickName);

        String source = "来自" + mCustomerRecord.getCustomerSourceDesc();
        tvSource.setText(source);

        // The authorized-phone row shows only when the customer's phone is neither null nor empty.
        String authPhone = mCustomerRecord.getCustomer().getPhone();
        if (TextUtils.isEmpty(authPhone)) {
            vAuthPhone.setVisibility(View.GONE);
        } else {
            vAuthPhone.setVisibility(View.VISIBLE);
            tvAuthPhone.setText(authPhone);
        }

        // Uses the same sex rule as onSuccess: null hides the icon, and 1 means male.
        if (remark.getSex() == null) {
            imgGender.setVisibility(View.GONE);
        } else {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(remark.getSex() == 1 ?
                    R.drawable.ic_male_checked : R.drawable.ic_female_checked);
        }

        tvPhone.setText(remark.getPhone());
        tvCompany.setText(remark.getCompanyName());
        tvPosition.setText(remark.getPosition());
        tvArea.setText(remark.getArea());
        tvAddress.setText(remark.getAddress());
        tvBirthday.setText(remark.getBirthday());
        tvWechat.setText(remark.getWechat());
        tvEmail.setText(remark.getEmail());
        tvRemark.setText(remark.getComment());
        // The remark rows are then filled again from the server's copy (onSuccess).
        mPresenter.getCustomerRemark(mCustomerRecord.getId());
    }
}
