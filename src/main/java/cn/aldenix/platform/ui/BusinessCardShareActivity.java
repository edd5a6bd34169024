/*
 * Shows the user's business card in its current style, the intro, the mini program QR code and two
 * share dialogs. onResume rebuilds the card view from stored user data and, until a QR code URL
 * has arrived, asks the presenter for it. onMpQrCodeInfoSuccess then stores the app id and URL,
 * loads both code images and sets flag. Both share buttons do nothing while flag is false. The
 * card dialog shares a mini program link built in initView, and the poster dialog asks the
 * presenter for a poster, which comes back in onCreatePosterSuccess and is shared as an image.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MpConfig;
import cn.aldenix.platform.bean.MpQrCodeInfo;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardShareContarct;
import cn.aldenix.platform.ui.presenter.BusinessCardSharePresenter;
import cn.aldenix.platform.utils.BusinessCardStyleUtil;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;
import cn.aldenix.platform.view.ShareDialog;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.net.URLEncoder;

public class BusinessCardShareActivity extends BaseMvpActivity<BusinessCardSharePresenter>
    implements BusinessCardShareContarct.View {


  public static void start(Context context) {
    Intent intent = new Intent(context, BusinessCardShareActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_business_card_share;
  }

  @BindView(R.id.view_card)
  FrameLayout vCard;

  @BindView(R.id.tv_intro)
  TextView tvIntro;

  @BindView(R.id.view_code_small)
  View vSmall;

  @BindView(R.id.view_code_large)
  View vLarge;

  @BindView(R.id.img_code_small)
  ImageView imgCodeSmall;

  @BindView(R.id.img_code_large)
  ImageView imgCodeLarge;

  // 当前显示的名片样式
  private int nowCardStyle = -1;

  @OnClick(R.id.img_close)
  public void close() {
    finish();
  }

  /**
   * Tapping either the intro text or its edit area opens the intro editor. The card shows the new
   * intro on return because onResume rebuilds it.
   */
  @OnClick({ R.id.view_edit_intro, R.id.tv_intro })
  public void editIntro() {
    if (AntiShake.check()) {
      return;
    }
    BusinessCardIntroActivity.start(mContext);
  }

  @OnClick(R.id.view_card)
  public void editCardStyle() {
    if (AntiShake.check()) {
      return;
    }
    BusinessCardStyleActivity.start(mContext, 0);
  }

  @OnClick(R.id.btn_share_poster)
  public void shareCardPoster() {
    if (AntiShake.check()) {
      return;
    }

    // flag stays false until a non-empty QR code URL arrives, and the poster needs that URL in
    // mpUrl.
    if (!flag) {
      return;
    }
    mPosterShareDialog.show();
  }

  @OnClick(R.id.btn_share_card)
  public void shareCard() {
    if (AntiShake.check()) {
      return;
    }

    if (!flag) {
      return;
    }
    mShareDialog.show();
  }

  private RxDialogLoading mLoading;

  private ShareDialog mShareDialog, mPosterShareDialog;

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

  private String mpAppId;

  @Override
  public void onError(int code, String msg) {
    ToastUtil.getInstance().show(mContext, msg);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to ShareUtil so that the share SDK can finish its callback, and to the
    // dialogs, whose WeChat QR code row opens the WeChat setting screen.
    ShareUtil.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    mShareDialog.onResult(requestCode, resultCode, data);
    mPosterShareDialog.onResult(requestCode, resultCode, data);
  }

  @Override
  public Context getHttpTag() {
    return this;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new BusinessCardSharePresenter();
    mPresenter.attachView(this);

    UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
    // Example: short name S and name N give 你好，我是S的N. Both texts are read only once, here, so
    // later profile edits do not reach them.
    String shareTitle = "你好，我是" + UserUtil.getInstance().getDefaultCompany().getShortName() + "的"
        + userInfo.getName();
    // The whole query is URL-encoded into a single scene value. For id 5 and name N,
    // qd=1&id=5&uname=N becomes qd%3D1%26id%3D5%26uname%3DN.
    String sharePath = "/pages/card/card?scene="
        + URLEncoder.encode("qd=1&id=" + userInfo.getId() + "&uname=" + userInfo.getName());
    mShareDialog = new ShareDialog(mContext);
    mShareDialog.setShareClickListener((platformName, view) -> {
      // mpAppId is read when the click happens, after onMpQrCodeInfoSuccess has set it. The dialog
      // sends 0 for WeChat, which shareMin takes as 1.
      ShareUtil.getInstance().shareMin(mContext, platformName == 0 ? 1 : 0, shareTitle, "这是我的电子名片", sharePath, mpAppId);
      mPresenter.shareStatistics();
    });
    mPosterShareDialog = new ShareDialog(mContext);
    mPosterShareDialog.setShareClickListener((platformName, view) -> {
      // platformName goes to the presenter along with mpUrl, which is set whenever flag is true,
      // and flag must be true for this dialog to be shown at all.
      mPresenter.createPoster(mContext, platformName, mpUrl);
      mPresenter.shareStatistics();
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    notifyCardView();
    // Until a code URL has arrived, every resume sends the request again, so a failed or empty
    // reply is retried on the next return to this screen.
    if (!flag) {
      mPresenter.getMpInfo();
    }
  }

  private void notifyCardView() {
    UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
    CardStyleBody body = new CardStyleBody();
    body.setAvatar(userAllInfo.getAvatar());
    body.setAvatar2(userAllInfo.getAvatar2());
    body.setAvatar3(userAllInfo.getAvatar3());
    body.setCustomCard(userAllInfo.getCustomCard());
    body.setCardStyle(userAllInfo.getCardStyle());
    // The old card view is removed first so that repeated resumes do not stack card views inside
    // vCard.
    vCard.removeAllViews();
    View shareStyleView = BusinessCardStyleUtil.getInstance().getShareStyleView(mContext, body);
    nowCardStyle = body.getCardStyle();
    vCard.addView(shareStyleView);

    String intro = userAllInfo.getIntro();
    // Without an intro, the large code view is shown and the intro text and small code are hidden.
    // With an intro it is the reverse, and the text is filled in.
    if (TextUtils.isEmpty(intro)) {
      tvIntro.setVisibility(View.GONE);
      vSmall.setVisibility(View.GONE);
      vLarge.setVisibility(View.VISIBLE);
    } else {
      tvIntro.setVisibility(View.VISIBLE);
      vSmall.setVisibility(View.VISIBLE);
      vLarge.setVisibility(View.GONE);
      tvIntro.setText(intro);
    }
  }

  private String mpUrl;

  private boolean flag = false;

  @Override
  public void onMpQrCodeInfoSuccess(MpQrCodeInfo data, MpConfig mpConfig) {
    String url = data.getUrl();
    // An empty URL leaves flag false, so both share buttons stay inactive and onResume asks again.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    flag = true;
    mpAppId = mpConfig.getAppid();
    mpUrl = url;
    // The suffixes !500 and !280 are appended to the same URL to load the large and the small code
    // image.
    Glide.with(imgCodeLarge.getContext()).load(url + "!500").into(imgCodeLarge);
    Glide.with(imgCodeSmall.getContext()).load(url + "!280").into(imgCodeSmall);
  }

  @Override
  public void onCreatePosterSuccess(Bitmap bitmap, int type) {
    // type 0 shares to a WeChat chat; any other value shares to WeChat Moments.
    ShareAction share = new ShareAction(mContext).setPlatform(
        type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
    UMImage imRes = new UMImage(mContext, bitmap);
    // The same bitmap serves as both the image and its thumbnail.
    imRes.setThumb(new UMImage(mContext, bitmap));
    share.withMedia(imRes);
    share.setCallback(new ShareUtil.MyUMShareListener(mContext)).share();
  }
}
