/*
 * Turns a CardStyleBody into a business card view. The style code is mapped to a BusinessCardStyle
 * and a layout for that style is inflated; for every style except ZDY, initCurrentInfo then fills
 * in the avatar and the signed-in user's and default company's details. getShareStyleView and
 * getStyleView differ only in DQB's layout and in the 8 dp margins the share variant puts around
 * card_view_box. setCardInfo and setCardImageBitmap later refill the image slots of an already
 * built view, from local files or URLs and from ready bitmaps. The class holds no state beyond its
 * lazily created singleton.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.BusinessCardStyle;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class BusinessCardStyleUtil {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BusinessCardStyleUtil instance = null;

    private BusinessCardStyleUtil() {
    }

    public static BusinessCardStyleUtil getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (BusinessCardStyleUtil.class) {
                if (instance == null) {
                    instance = new BusinessCardStyleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 分享名片
     *
     * @param context  上下文
     * @param cardBody 名片样式
     * @return 名片分享View
     */
    public View getShareStyleView(Context context, CardStyleBody cardBody) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        // The style code picks one of nine cases; every case but ZDY fills user and company
        // details through initCurrentInfo.
        BusinessCardStyle businessCardStyle = BusinessCardStyle.getEnum(cardBody.getCardStyle());
        switch (businessCardStyle) {
            case DQB:
                // DQB is the only style with a separate share layout; the other eight reuse the
                // layouts getStyleView inflates.
                view = inflater.inflate(R.layout.item_card_style_dqb_share, null);
                initCurrentInfo(view, cardBody);
                break;
            case SWB:
                view = inflater.inflate(R.layout.item_card_style_swb, null);
                initCurrentInfo(view, cardBody);
                break;
            case LYB:
                view = inflater.inflate(R.layout.item_card_style_lyb, null);
                initCurrentInfo(view, cardBody);
                break;
            case HJB:
                view = inflater.inflate(R.layout.item_card_style_hjb, null);
                initCurrentInfo(view, cardBody);
                break;
            case JYB:
                view = inflater.inflate(R.layout.item_card_style_jyb, null);
                initCurrentInfo(view, cardBody);
                break;
            case DTB:
                view = inflater.inflate(R.layout.item_card_style_dtb, null);
                initCurrentInfo(view, cardBody);
                // DTB carries two extra avatar slots. Each is loaded only when its URL is
                // non-empty, and then from the local path when one is set, otherwise from the URL;
                // an empty URL leaves the slot as the layout defines it.
                ImageView imgHead2View = view.findViewById(R.id.img_avatar2);
                ImageView imgHead3View = view.findViewById(R.id.img_avatar3);
                if (!TextUtils.isEmpty(cardBody.getAvatar2())) {
                    if (TextUtils.isEmpty(cardBody.getAvatar2Path())) {
                        Glide.with(imgHead2View.getContext()).load(cardBody.getAvatar2())
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
                    } else {
                        Glide.with(imgHead2View.getContext()).load(new File(cardBody.getAvatar2Path()))
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
                    }
                }
                if (!TextUtils.isEmpty(cardBody.getAvatar3())) {
                    if (TextUtils.isEmpty(cardBody.getAvatar3Path())) {
                        Glide.with(imgHead3View.getContext()).load(cardBody.getAvatar3())
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
                    } else {
                        Glide.with(imgHead3View.getContext()).load(new File(cardBody.getAvatar3Path()))
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
                    }
                }
                break;
            case JJB:
                view = inflater.inflate(R.layout.item_card_style_jjb, null);
                initCurrentInfo(view, cardBody);
                break;
            case YWB:
                view = inflater.inflate(R.layout.item_card_style_ywb, null);
                initCurrentInfo(view, cardBody);
                break;
            case ZDY:
                view = inflater.inflate(R.layout.item_card_style_zdy, null);
                // ZDY shows only the custom card image, loaded from its URL without a placeholder.
                // The local custom card path is not consulted here, unlike in setCardInfo.
                ImageView imgCustomView = view.findViewById(R.id.img_custom);
                if (!TextUtils.isEmpty(cardBody.getCustomCard())) {
                    Glide.with(imgCustomView.getContext()).load(cardBody.getCustomCard()).into(imgCustomView);
                }
                break;
        }

        // Only layouts that contain card_view_box get margins. The cast assumes its parent is a
        // FrameLayout, and the 8 goes through ViewTools.dp2px before being applied to all four
        // sides.
        View cardViewBox = view.findViewById(R.id.card_view_box);
        if (cardViewBox != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardViewBox.getLayoutParams();
            int margin = ViewTools.dp2px(context, 8);
            layoutParams.setMargins(margin, margin, margin, margin);
            cardViewBox.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * 获取名片图片View
     *
     * @param context  上下文
     * @param cardBody 名片样式
     * @return 名片View
     */
    public View getStyleView(Context context, CardStyleBody cardBody) {
        // Uses the same style mapping and image loading as getShareStyleView, but DQB uses its
        // regular layout and no margin is added, so the card keeps the layout's own spacing.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        BusinessCardStyle businessCardStyle = BusinessCardStyle.getEnum(cardBody.getCardStyle());
        switch (businessCardStyle) {
            case DQB:
                view = inflater.inflate(R.layout.item_card_style_dqb, null);
                initCurrentInfo(view, cardBody);
                break;
            case SWB:
                view = inflater.inflate(R.layout.item_card_style_swb, null);
                initCurrentInfo(view, cardBody);
                break;
            case LYB:
                view = inflater.inflate(R.layout.item_card_style_lyb, null);
                initCurrentInfo(view, cardBody);
                break;
            case HJB:
                view = inflater.inflate(R.layout.item_card_style_hjb, null);
                initCurrentInfo(view, cardBody);
                break;
            case JYB:
                view = inflater.inflate(R.layout.item_card_style_jyb, null);
                initCurrentInfo(view, cardBody);
                break;
            case DTB:
                view = inflater.inflate(R.layout.item_card_style_dtb, null);
                initCurrentInfo(view, cardBody);
                ImageView imgHead2View = view.findViewById(R.id.img_avatar2);
                ImageView imgHead3View = view.findViewById(R.id.img_avatar3);
                if (!TextUtils.isEmpty(cardBody.getAvatar2())) {
                    if (TextUtils.isEmpty(cardBody.getAvatar2Path())) {
                        Glide.with(imgHead2View.getContext()).load(cardBody.getAvatar2())
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
                    } else {
                        Glide.with(imgHead2View.getContext()).load(new File(cardBody.getAvatar2Path()))
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
                    }
                }
                if (!TextUtils.isEmpty(cardBody.getAvatar3())) {
                    if (TextUtils.isEmpty(cardBody.getAvatar3Path())) {
                        Glide.with(imgHead3View.getContext()).load(cardBody.getAvatar3())
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
                    } else {
                        Glide.with(imgHead3View.getContext()).load(new File(cardBody.getAvatar3Path()))
                                .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
                    }
                }
                break;
            case JJB:
                view = inflater.inflate(R.layout.item_card_style_jjb, null);
                initCurrentInfo(view, cardBody);
                break;
            case YWB:
                view = inflater.inflate(R.layout.item_card_style_ywb, null);
                initCurrentInfo(view, cardBody);
                break;
            case ZDY:
                view = inflater.inflate(R.layout.item_card_style_zdy, null);
                ImageView imgCustomView = view.findViewById(R.id.img_custom);
                if (!TextUtils.isEmpty(cardBody.getCustomCard())) {
                    Glide.with(imgCustomView.getContext()).load(cardBody.getCustomCard()).into(imgCustomView);
                }
                break;
        }
        return view;
    }

    /**
     * Fills whichever known views the layout contains and skips any id it lacks, so one method
     * serves all eight styles that call it. Name, position, phone, email and address come from
     * UserUtil's current user, and the logo, short name and fallback address come from its default
     * company. Only the avatar URL is taken from cardBody. Both objects are dereferenced whenever
     * a matching view exists, so callers need a signed-in user and a default company.
     */
    private void initCurrentInfo(View view, CardStyleBody cardBody) {
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();
        String avatar = cardBody.getAvatar();
        ImageView imgHeadView = view.findViewById(R.id.img_avatar);
        if (imgHeadView != null) {
            // LYB, HJB and JYB draw the avatar through ViewTools.loadCircleAvatar, while the other
            // styles load it plainly with Glide. Either way an empty URL shows the default avatar,
            // and cardBody's local avatar path is not used here.
            if (cardBody.getCardStyle() == BusinessCardStyle.LYB.getCardStyle()
                    || cardBody.getCardStyle() == BusinessCardStyle.HJB.getCardStyle()
                    || cardBody.getCardStyle() == BusinessCardStyle.JYB.getCardStyle()
                    ) {
                if (TextUtils.isEmpty(avatar)) {
                    ViewTools.loadCircleAvatar(imgHeadView, R.drawable.ic_avatar_default);
                } else {
                    ViewTools.loadCircleAvatar(imgHeadView, avatar);
                }
            } else {
                if (TextUtils.isEmpty(avatar)) {
                    imgHeadView.setImageResource(R.drawable.ic_avatar_default);
                } else {
                    Glide.with(imgHeadView.getContext()).load(avatar)
                            .placeholder(R.drawable.ic_avatar_default).into(imgHeadView);
                }
            }

        }
        TextView tvName = view.findViewById(R.id.tv_card_name);
        if (tvName != null) {
            tvName.setText(userInfo.getName());
        }
        TextView tvCompany = view.findViewById(R.id.tv_card_company);
        if (tvCompany != null) {
            tvCompany.setText(company.getShortName());
        }
        ImageView logoView = view.findViewById(R.id.img_card_logo);
        if (logoView != null) {
            // A missing logo is hidden with INVISIBLE, which keeps its space in the layout, rather
            // than GONE; a present logo is circle-cropped.
            if (TextUtils.isEmpty(company.getLogo())) {
                logoView.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(logoView.getContext()).load(company.getLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(logoView);
            }
        }
        TextView tvPosition = view.findViewById(R.id.tv_card_position);
        if (tvPosition != null) {
            tvPosition.setText(userInfo.getPosition());
        }
        TextView tvMobile = view.findViewById(R.id.tv_card_phone);
        if (tvMobile != null) {
            View tvMobileIcon = view.findViewById(R.id.img_card_phone);
            // The number shows only when isShowCardPhone is true and the number is non-empty. In
            // the other three combinations, the number and its icon are both set to GONE.
            if (userInfo.isShowCardPhone()) {
                if (TextUtils.isEmpty(userInfo.getCardPhone())) {
                    if (tvMobileIcon != null) {
                        tvMobileIcon.setVisibility(View.GONE);
                    }
                    tvMobile.setVisibility(View.GONE);
                } else {
                    tvMobile.setText(userInfo.getCardPhone());
                }
            } else {
                if (tvMobileIcon != null) {
                    tvMobileIcon.setVisibility(View.GONE);
                }
                tvMobile.setVisibility(View.GONE);
            }
        }

        TextView tvEmail = view.findViewById(R.id.tv_card_email);
        if (tvEmail != null) {
            // The text is set before the check, so an empty email ends up hidden along with its
            // icon.
            tvEmail.setText(userInfo.getEmail());
            View tvEmailIcon = view.findViewById(R.id.img_card_email);
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                if (tvEmailIcon != null) {
                    tvEmailIcon.setVisibility(View.GONE);
                }
                tvEmail.setVisibility(View.GONE);
            }

        }

        TextView tvAddress = view.findViewById(R.id.tv_card_address);
        if (tvAddress != null) {
            // When the user's address is null or empty, the default company's address is shown
            // instead.
            tvAddress.setText(TextUtils.isEmpty(userInfo.getAddress()) ? company.getAddress() : userInfo.getAddress());
        }
    }

    /**
     * Refreshes the image slots of an existing card view, each only if the layout has that slot.
     * For every slot, a non-empty local path wins over the URL. An empty main avatar URL resets
     * that slot to the default image, whereas an empty URL for the second or third avatar or the
     * custom card leaves those slots untouched.
     */
    public void setCardInfo(View view, CardStyleBody cardBody) {
        ImageView imgHeadView = view.findViewById(R.id.img_avatar);
        if (imgHeadView != null) {
            if (TextUtils.isEmpty(cardBody.getAvatar())) {
                imgHeadView.setImageResource(R.drawable.ic_avatar_default);
            } else {
                if (TextUtils.isEmpty(cardBody.getAvatarPath())) {
                    Glide.with(imgHeadView.getContext()).load(cardBody.getAvatar())
                            .placeholder(R.drawable.ic_avatar_default).into(imgHeadView);
                } else {
                    Glide.with(imgHeadView.getContext()).load(new File(cardBody.getAvatarPath()))
                            .placeholder(R.drawable.ic_avatar_default).into(imgHeadView);
                }
            }
        }
        ImageView imgHead2View = view.findViewById(R.id.img_avatar2);
        if (imgHead2View != null && !TextUtils.isEmpty(cardBody.getAvatar2())) {
            if (TextUtils.isEmpty(cardBody.getAvatar2Path())) {
                Glide.with(imgHead2View.getContext()).load(cardBody.getAvatar2())
                        .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
            } else {
                Glide.with(imgHead2View.getContext()).load(new File(cardBody.getAvatar2Path()))
                        .placeholder(R.drawable.ic_avatar_default).into(imgHead2View);
            }
        }
        ImageView imgHead3View = view.findViewById(R.id.img_avatar3);
        if (imgHead3View != null && !TextUtils.isEmpty(cardBody.getAvatar3())) {
            if (TextUtils.isEmpty(cardBody.getAvatar3Path())) {
                Glide.with(imgHead3View.getContext()).load(cardBody.getAvatar3())
                        .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
            } else {
                Glide.with(imgHead3View.getContext()).load(new File(cardBody.getAvatar3Path()))
                        .placeholder(R.drawable.ic_avatar_default).into(imgHead3View);
            }
        }

        ImageView imgCustomView = view.findViewById(R.id.img_custom);
        // The custom card is skipped when its URL is empty, even if a local path exists, because
        // the URL check comes first.
        if (imgCustomView != null && !TextUtils.isEmpty(cardBody.getCustomCard())) {
            if (TextUtils.isEmpty(cardBody.getCustomCardPath())) {
                Glide.with(imgCustomView.getContext()).load(cardBody.getCustomCard()).into(imgCustomView);
            } else {
                Glide.with(imgCustomView.getContext()).load(new File(cardBody.getCustomCardPath()))
                        .into(imgCustomView);
            }
        }
    }

    /**
     * Copies any non-null ready bitmaps from cardBody into the matching slots. A null bitmap or a
     * missing slot leaves that view as it was, and no text is touched.
     */
    public void setCardImageBitmap(View view, CardStyleBody cardBody) {
        ImageView imgHeadView = view.findViewById(R.id.img_avatar);
        if (imgHeadView != null && cardBody.getAvatar1Bitmap() != null) {
            imgHeadView.setImageBitmap(cardBody.getAvatar1Bitmap());
        }
        ImageView imgHead2View = view.findViewById(R.id.img_avatar2);
        if (imgHead2View != null && cardBody.getAvatar2Bitmap() != null) {
            imgHead2View.setImageBitmap(cardBody.getAvatar2Bitmap());
        }
        ImageView imgHead3View = view.findViewById(R.id.img_avatar3);
        if (imgHead3View != null && cardBody.getAvatar3Bitmap() != null) {
            imgHead3View.setImageBitmap(cardBody.getAvatar3Bitmap());
        }

        ImageView imgCustomView = view.findViewById(R.id.img_custom);
        if (imgCustomView != null && cardBody.getCustomCardBitmap() != null) {
            imgCustomView.setImageBitmap(cardBody.getCustomCardBitmap());
        }
    }
}
