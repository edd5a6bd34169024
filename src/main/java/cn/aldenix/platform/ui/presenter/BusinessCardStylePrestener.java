/*
 * Validates and submits a business-card style change, and uploads images for it. updateCardStyle
 * copies the caller's body, checks which images the chosen style requires, clears the fields that
 * style does not use, and sends it. On success it merges the sent values into the cached user
 * info. uploadImage sends one file and hands the result back with the caller's request code, so
 * the view can tell which image slot it belongs to.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.BusinessCardStyle;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardStyleContract;
import cn.aldenix.platform.ui.model.BusinessCardStyleModel;

import com.alibaba.fastjson.JSON;

public class BusinessCardStylePrestener extends BasePresenter<BusinessCardStyleContract.View> implements BusinessCardStyleContract.Presenter {

    private BusinessCardStyleContract.Model model = new BusinessCardStyleModel();

    @Override
    public void updateCardStyle(CardStyleBody cardStyleBody) {
        if (!isViewAttached()) {
            return;
        }
        // The JSON round trip gives a separate copy, so clearing fields below leaves the caller's
        // object unchanged.
        final CardStyleBody body = JSON.parseObject(JSON.toJSONString(cardStyleBody), CardStyleBody.class);
        int cardStyle = body.getCardStyle();
        String avatar = body.getAvatar();
        String avatar2 = body.getAvatar2();
        String avatar3 = body.getAvatar3();
        String customCard = body.getCustomCard();

        // The rules depend on the style. DTB needs both extra images and drops the custom card.
        // ZDY needs the custom card and drops all three avatars. JJB and YWB drop the main avatar
        // and require nothing. Every other style needs the main avatar. A failed check reports
        // code 0 and sends nothing.
        if (cardStyle == BusinessCardStyle.DTB.getCardStyle()) {
            if (TextUtils.isEmpty(avatar2)) {
                mView.onError(0, "请选择辅助图1");
                return;
            }
            if (TextUtils.isEmpty(avatar3)) {
                mView.onError(0, "请选择辅助图2");
                return;
            }
            body.setCustomCard(null);
        } else if (cardStyle == BusinessCardStyle.ZDY.getCardStyle()) {
            if (TextUtils.isEmpty(customCard)) {
                mView.onError(0, "请选择形象照");
                return;
            }
            body.setAvatar(null);
            body.setAvatar2(null);
            body.setAvatar3(null);
        } else if (cardStyle == BusinessCardStyle.JJB.getCardStyle() ||
                cardStyle == BusinessCardStyle.YWB.getCardStyle()) {
            body.setAvatar(null);
        } else {
            if (TextUtils.isEmpty(avatar)) {
                mView.onError(0, "请选择形象照");
                return;
            }
        }

        model.updateCardStyle(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> voidServiceEntities) {
                UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
                userAllInfo.setCardStyle(body.getCardStyle());
                // Fields cleared to null above are skipped, so cached values for images the new
                // style does not use are kept rather than erased. For example, switching to ZDY
                // updates only the style and the custom card.
                if (body.getAvatar() != null) {
                    userAllInfo.setAvatar(body.getAvatar());
                }
                if (body.getAvatar2() != null) {
                    userAllInfo.setAvatar2(body.getAvatar2());
                }
                if (body.getAvatar3() != null) {
                    userAllInfo.setAvatar3(body.getAvatar3());
                }
                if (body.getCustomCard() != null) {
                    userAllInfo.setCustomCard(body.getCustomCard());
                }

                UserUtil.getInstance().saveUserInfo(userAllInfo);

                mView.onSuccess();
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
    public void uploadImage(final int requestCode, final String imgPath) {
        if (!isViewAttached()) {
            return;
        }
        // The upload uses the progress indicator and progress callback instead of the loading
        // indicator, and this model call takes no HTTP tag.
        model.uploadImage(imgPath, new HttpCallBack<String>() {
            @Override
            public void onStart() {
                mView.showProgress();
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }

            @Override
            public void onSuccess(String s) {
                // s is the model's upload result, passed on together with the local path and
                // request code.
                mView.onUploadSuccess(requestCode, imgPath, s);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void uploadProgress(int progress) {
                mView.onUploadProgress(progress);
            }
        });
    }
}
