/*
 * Shows the signed-in user's profile page: name, position, round-cropped avatar, default company
 * short name and logo, all read from the UserUtil singleton. notifyView fills these views once
 * from initView right after binding, and again on each onResume, so data changed on another screen
 * shows when the user returns. Each click handler first lets AntiShake.check filter repeated taps,
 * then opens another screen or a web page. Views must be bound before notifyView runs, which is
 * why the bind call comes first in initView.
 */
package cn.aldenix.platform.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.CompanyDepartmentActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.SettingActivity;
import cn.aldenix.platform.ui.base.BaseFragment;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class MeFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in initView and null until then.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Shows the user's position, as set in notifyView.
     */
    @BindView(R.id.tv_progress_desc)
    TextView tvProgressDesc;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        notifyView();

    }

    /**
     * Reads the user info and default company fresh on each call, so the page reflects whatever
     * UserUtil holds at that moment.
     */
    private void notifyView() {
        UserBasicInfo info = UserUtil.getInstance().getUserInfo();
        // Logs the whole user-info object at error level.
        MLog.e(info.toString());
        tvName.setText(info.getName());
        tvProgressDesc.setText(info.getPosition());


        // Glide loads the avatar asynchronously, showing the default avatar drawable until it
        // arrives; CircleCrop crops the result to a circle.
        Glide.with(imgAvatar.getContext())
                .load(info.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);


        Company company = UserUtil.getInstance().getDefaultCompany();

        tvCompany.setText(company.getShortName());

        // Same circular-crop loading as the avatar, with the default logo as placeholder.
        Glide.with(imgLogo.getContext())
                .load(company.getLogo())
                .placeholder(R.drawable.ic_logo_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgLogo);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the fragment, in addition to the first fill in initView.
        notifyView();
    }

    /**
     * Both the improve text and its arrow open the business card editor.
     */
    @OnClick({R.id.tv_improve, R.id.iv_arrow})
    public void improveInfo(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        BusinessCardEditActivity.start(getActivity());
    }

    @OnClick(R.id.btn_into)
    public void intoCompany(View view){
        if (AntiShake.check(view.getId())) {
            //判断是否多次点击
            return;
        }
        // Launches with mContext from BaseFragment, while improveInfo and settingClick pass
        // getActivity().
        CompanyDepartmentActivity.start(mContext);
    }

    @OnClick(R.id.view_manual)
    public void manualClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        // The three web entries differ only in the page address passed to MWebViewActivity.
        MWebViewActivity.start(mContext, "https://static.company.example/myService/operation_manual");
    }

    @OnClick(R.id.view_feedback)
    public void feedbackClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        MWebViewActivity.start(mContext, "https://static.company.example/myService/advice");
    }

    @OnClick(R.id.view_system)
    public void systemNoticeClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        MWebViewActivity.start(mContext, "https://static.company.example/myService/system_notice");
    }

    @OnClick(R.id.view_setting)
    public void settingClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        // Opens the settings screen from the host activity.
        SettingActivity.start(getActivity());
    }

}
