/*
 * Drives the business-card share screen in three ways: it fetches the mini-program QR code record
 * and then its app configuration in two chained requests, reports share statistics, and renders a
 * shareable poster bitmap. getMpInfo starts the chain and getMpAppId finishes it, handing both
 * first entities to the view together. createPoster inflates the share layout and passes it to
 * CardPosterCreateTask, which downloads images off the main thread and then draws the poster on
 * the main thread. Each public entry point returns early when no view is attached.
 */
package cn.aldenix.platform.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.BusinessCardStyle;
import cn.aldenix.platform.bean.MpConfig;
import cn.aldenix.platform.bean.MpQrCodeInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardShareContarct;
import cn.aldenix.platform.ui.model.BusinessCardShareModel;
import cn.aldenix.platform.utils.BusinessCardStyleUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class BusinessCardSharePresenter extends BasePresenter<BusinessCardShareContarct.View> implements BusinessCardShareContarct.Presenter {

    private BusinessCardShareContarct.Model model = new BusinessCardShareModel();

    @Override
    public void getMpInfo() {

        if (!isViewAttached()) {
            return;
        }

        // This first request overrides no onFinish, so on success the loading indicator stays up
        // while getMpAppId runs. On failure, this onError hides it itself.
        model.getMpQrCode(mView.getHttpTag(), new HttpCallBack<ServiceEntities<MpQrCodeInfo>>() {
            @Override
            public void onSuccess(ServiceEntities<MpQrCodeInfo> mpInfoServiceEntities) {

                List<MpQrCodeInfo> entities = mpInfoServiceEntities.getEntities();
                // A null or empty entity list is treated as a server error. It calls this
                // callback's own onError, which hides loading and reports code -1.
                if (entities == null || entities.size() == 0) {
                    onError(-1, "服务器数据异常");
                    return;
                }

                // Only the first record is used.
                MpQrCodeInfo mpConfig = entities.get(0);
                getMpAppId(mpConfig);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.onError(code, msg);
            }
        });

    }

    /**
     * This is the second step of the chain, called only from getMpInfo after a non-empty QR code
     * result. It keeps that result so the view receives both records in one call.
     */
    private void getMpAppId(final MpQrCodeInfo mpQrCodeInfo) {

        model.getMpAppid(mView.getHttpTag(), new HttpCallBack<ServiceEntities<MpConfig>>() {
            @Override
            public void onSuccess(ServiceEntities<MpConfig> mpConfigServiceEntities) {

                List<MpConfig> entities = mpConfigServiceEntities.getEntities();
                // The same empty-list rule applies here, but this onError only reports the error
                // and does not hide loading itself.
                if (entities == null || entities.size() == 0){
                    onError(-1,"服务器数据异常");
                    return;
                }

                MpConfig mpConfig = entities.get(0);
                mView.onMpQrCodeInfoSuccess(mpQrCodeInfo, mpConfig);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });

    }

    @Override
    public void shareStatistics() {

        if (!isViewAttached()) {
            return;
        }

        // The statistics request is sent with no callback, so its result and any error are not
        // seen here.
        model.shareStatistics(mView.getHttpTag());
    }

    @Override
    public void createPoster(Activity activity, int platform, String qrCode) {

        if (!isViewAttached()) {
            return;
        }

        // A null or empty QR code URL fails at once with the generic poster error, and no task is
        // started.
        if (TextUtils.isEmpty(qrCode)) {
            mView.onError(-1, "生成名片失败");
            return;
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The layout is inflated with no parent, so it is never attached to a window. The task
        // measures and lays it out by hand before drawing it.
        View inflate = layoutInflater.inflate(R.layout.include_business_card_share, null);
        new CardPosterCreateTask(activity, inflate, qrCode, platform).execute();
    }


    /**
     * Loads every image the poster needs in doInBackground, then builds and draws the inflated
     * view in onPostExecute. The fields written on the background thread (the bitmaps, userAllInfo
     * and loadFailed) are read only afterwards, in onPostExecute.
     */
    private class CardPosterCreateTask extends AsyncTask<Void, Void, Void> {

        private Activity mContext;
        private View mainView;
        private String mpUrl;
        private int platform;
        private UserInfo userAllInfo;

        public CardPosterCreateTask(Activity context, View view, String mpUrl, int platform) {
            mContext = context;
            mainView = view;
            // The suffix is appended to the QR code URL before it is loaded. This URL is used only
            // for the mini-program code bitmap.
            this.mpUrl = mpUrl + "!500";
            this.platform = platform;
        }

        /**
         * The avatar and custom-card bitmaps stay null unless the current card style needs them.
         */
        private Bitmap avatar1Bitmap;
        private Bitmap avatar2Bitmap;
        private Bitmap avatar3Bitmap;
        private Bitmap customCardBitmap;
        private Bitmap mpCodeBitmap;

        private Bitmap resultBitmap;
        private boolean loadFailed;

        @Override
        protected void onPreExecute() {
            mView.showLoading();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs even when loading in doInBackground failed. In that case no poster is built and
            // the error is reported.
            if (!loadFailed) {
                createResultBitmap();
            }
            mView.hideLoading();
            // resultBitmap is still null whenever loadFailed was set, so that case falls into the
            // error branch.
            if (resultBitmap == null) {
                mView.onError(-1, "生成名片失败");
            } else {
                mView.onCreatePosterSuccess(resultBitmap, platform);
            }
        }

        /**
         * Runs on the main thread because it touches views. It puts the style view into the card
         * container, fills in the intro and QR code section, then renders the whole view into a
         * new bitmap.
         */
        private void createResultBitmap() {

            FrameLayout frameLayout = mainView.findViewById(R.id.view_card);
            CardStyleBody cardStyleBody = new CardStyleBody();
            cardStyleBody.setAvatar(userAllInfo.getAvatar());
            cardStyleBody.setAvatar2(userAllInfo.getAvatar2());
            cardStyleBody.setAvatar3(userAllInfo.getAvatar3());
            cardStyleBody.setCustomCard(userAllInfo.getCustomCard());
            cardStyleBody.setCardStyle(userAllInfo.getCardStyle());
            cardStyleBody.setAvatar1Bitmap(avatar1Bitmap);
            cardStyleBody.setAvatar2Bitmap(avatar2Bitmap);
            cardStyleBody.setAvatar3Bitmap(avatar3Bitmap);
            cardStyleBody.setCustomCardBitmap(customCardBitmap);
            // The style view is built from the user's image URLs and the bitmaps already loaded,
            // so no image loading happens on this thread.
            View styleView = BusinessCardStyleUtil.getInstance().getShareStyleView(mView.getHttpTag(), cardStyleBody);
            BusinessCardStyleUtil.getInstance().setCardImageBitmap(styleView, cardStyleBody);
            frameLayout.addView(styleView);

            //设置简介
            TextView textViewIntro = mainView.findViewById(R.id.tv_intro);
            // Lifting the line limit lets the full intro appear in the poster, and the edit
            // control is hidden from the image.
            textViewIntro.setMaxLines(Integer.MAX_VALUE);
            View viewEditIntro = mainView.findViewById(R.id.view_edit_intro);
            viewEditIntro.setVisibility(View.GONE);
            String intro = userAllInfo.getIntro();
            // With no intro, the text is hidden and the QR code goes into the large slot. With an
            // intro, the code goes into the small slot instead.
            if (TextUtils.isEmpty(intro)) {
                textViewIntro.setVisibility(View.GONE);

                View codeSmall = mainView.findViewById(R.id.view_code_small);
                codeSmall.setVisibility(View.GONE);
                View codeLarge = mainView.findViewById(R.id.view_code_large);
                codeLarge.setVisibility(View.VISIBLE);
                ImageView imgCodeLarge = mainView.findViewById(R.id.img_code_large);
                imgCodeLarge.setImageBitmap(mpCodeBitmap);
            } else {
                textViewIntro.setVisibility(View.VISIBLE);
                textViewIntro.setText(intro);

                View codeSmall = mainView.findViewById(R.id.view_code_small);
                codeSmall.setVisibility(View.VISIBLE);
                View codeLarge = mainView.findViewById(R.id.view_code_large);
                codeLarge.setVisibility(View.GONE);
                ImageView imgCodeSmall = mainView.findViewById(R.id.img_code_small);
                imgCodeSmall.setImageBitmap(mpCodeBitmap);
            }

            WindowManager wm = mContext.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int screenWidthPixels = metrics.widthPixels;
            int screenHeightPixels = metrics.heightPixels;
            mainView.layout(0, 0, screenWidthPixels, screenHeightPixels);
            // Width is fixed to the screen width while height is unspecified, so the view measures
            // to its full content height and may be taller than the screen. For example, on a 1080
            // by 2340 screen a layout measuring 3000 pixels high gives a 1080 by 3000 bitmap,
            // about 12.96 million bytes at four bytes per ARGB_8888 pixel.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidthPixels, View.MeasureSpec.EXACTLY);
            int heightSpac = View.MeasureSpec.makeMeasureSpec(screenHeightPixels, View.MeasureSpec.UNSPECIFIED);
            mainView.measure(widthSpec, heightSpac);
            mainView.layout(0, 0, mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
            mainView.setDrawingCacheEnabled(true);
            mainView.setDrawingCacheQuality(1024 * 1024);
            mainView.setDrawingCacheBackgroundColor(Color.WHITE);
            Bitmap bitmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with white first gives any transparent areas of the layout a white
            // background in the image.
            canvas.drawColor(Color.WHITE);
            mainView.layout(0, 0, mainView.getWidth(), mainView.getHeight());
            mainView.draw(canvas);
            resultBitmap = bitmap;
            mainView.destroyDrawingCache();

        }

        @Override
        protected Void doInBackground(Void... args) {
            // This runs on a background thread, where Glide's blocking submit().get() calls are
            // allowed. Each call waits for its image before the next one starts.
            userAllInfo = UserUtil.getInstance().getUserAllInfo();
            int cardStyle = userAllInfo.getCardStyle();
            String avatar = userAllInfo.getAvatar();
            String avatar2 = userAllInfo.getAvatar2();
            String avatar3 = userAllInfo.getAvatar3();
            String customCard = userAllInfo.getCustomCard();
            // Any failed load ends this block. Bitmaps after the failing one stay null, and the
            // failure is recorded so no poster is built.
            try {
                RequestBuilder<Bitmap> avatar1Builder = Glide
                        .with(mView.getHttpTag())
                        .asBitmap();
                // An empty avatar URL falls back to the default avatar drawable, so the first
                // avatar is loaded for every style.
                if (TextUtils.isEmpty(avatar)) {
                    avatar1Builder = avatar1Builder.load(R.drawable.ic_avatar_default);
                } else {
                    avatar1Builder = avatar1Builder.load(avatar);
                }
                // Only these three styles get a circular crop on the first avatar.
                if (cardStyle == BusinessCardStyle.LYB.getCardStyle() ||
                        cardStyle == BusinessCardStyle.HJB.getCardStyle() ||
                        cardStyle == BusinessCardStyle.JYB.getCardStyle()) {
                    RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                    avatar1Builder = avatar1Builder.apply(options);
                }
                avatar1Bitmap = avatar1Builder.submit().get();

                // Only the DTB style loads the two extra avatars. An empty URL is decoded straight
                // from the default drawable; otherwise the default is set as the placeholder.
                if (cardStyle == BusinessCardStyle.DTB.getCardStyle()) {

                    if (TextUtils.isEmpty(avatar2)) {
                        avatar2Bitmap = getBitmapFormResources(mView.getHttpTag(), R.drawable.ic_avatar_default);
                    } else {
                        avatar2Bitmap = Glide.with(mView.getHttpTag())
                                .asBitmap()
                                .load(avatar2)
                                .placeholder(R.drawable.ic_avatar_default)
                                .submit().get();
                    }

                    if (TextUtils.isEmpty(avatar3)) {
                        avatar3Bitmap = getBitmapFormResources(mView.getHttpTag(), R.drawable.ic_avatar_default);
                    } else {
                        avatar3Bitmap = Glide.with(mView.getHttpTag())
                                .asBitmap()
                                .load(avatar3)
                                .placeholder(R.drawable.ic_avatar_default)
                                .submit().get();
                    }
                }

                // The ZDY style loads its custom card image, and this URL has no empty-value
                // fallback.
                if (cardStyle == BusinessCardStyle.ZDY.getCardStyle()) {
                    customCardBitmap = Glide.with(mView.getHttpTag())
                            .asBitmap()
                            .load(customCard)
                            .submit().get();
                }

                //获取小程序码的图片
                mpCodeBitmap = Glide.with(mView.getHttpTag())
                        .asBitmap()
                        .load(mpUrl)
                        .submit().get();

            } catch (Exception e) {
                loadFailed = true;
            }
            return null;
        }

        private Bitmap getBitmapFormResources(Context context, int resourceId) {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
    }
}
