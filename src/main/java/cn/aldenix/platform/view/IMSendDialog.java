/*
 * Builds a centred confirmation dialog, entirely in code, for sending a brochure, commodity,
 * coupon or form in a chat. It shows the recipient's avatar and name, a grey preview box, a
 * message field, and Cancel and Send buttons. The constructor builds every view once and keeps the
 * ones that change in fields, and the setters later fill those fields. Each setContent overload
 * maps its bean to an image, a tagged title and a description and routes them through showContent,
 * so all four kinds share one preview layout.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.utils.ViewTools;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

/**
 * 聊天中发送宣传册/商品/优惠券/表单前的确认弹窗：发送对象、所选内容预览、留言输入框，取消和发送。
 * Built in code, so it needs no layout. The setters may be called before the first show. Send hands
 * the typed message (trimmed, possibly empty) to the listener and closes the dialog.
 */
public class IMSendDialog extends Dialog {

    /**
     * These views are kept as fields because the setters and the Send handler change or read them
     * after the constructor has finished; the other views are built, styled and then left alone.
     */
    private ImageView imgAvatar;
    private TextView tvName;
    private ImageView imgContent;
    private TextView tvContentTitle;
    private TextView tvContentDesc;
    private EditText etMessage;
    private OnSendClickListener onSendClickListener;

    /**
     * requestWindowFeature must come before setContentView, which initView calls at its end, or
     * Android throws; hence this order.
     */
    public IMSendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    /**
     * The view tree is a rounded white root holding a padded body (title, recipient row, preview
     * box, message field), followed by a divider and the button row. Each margin and size goes
     * through ViewTools.dp2px with the value written beside it.
     */
    private void initView(Context context) {
        int padding = ViewTools.dp2px(context, 16);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ViewTools.dp2px(context, 8));
        rootView.setBackground(background);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, padding);
        rootView.addView(body);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("发送给：");
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.getPaint().setFakeBoldText(true);
        body.addView(tvTitle);

        // 发送对象：头像 + 名字
        LinearLayout userView = new LinearLayout(context);
        userView.setOrientation(LinearLayout.HORIZONTAL);
        userView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userParams.topMargin = ViewTools.dp2px(context, 12);
        body.addView(userView, userParams);
        int avatarSize = ViewTools.dp2px(context, 36);
        imgAvatar = new ImageView(context);
        // This drawable is shown until setUserAvatar is called.
        imgAvatar.setImageResource(R.drawable.ic_avatar_default);
        userView.addView(imgAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        tvName = new TextView(context);
        tvName.setTextSize(15);
        tvName.setTextColor(Color.BLACK);
        // One line with an ellipsis, so a long name cannot wrap and grow the recipient row.
        tvName.setSingleLine(true);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = ViewTools.dp2px(context, 10);
        userView.addView(tvName, nameParams);

        // 内容预览：图 + 标题 + 说明
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        int contentPadding = ViewTools.dp2px(context, 8);
        contentView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        contentView.setBackgroundColor(context.getResources().getColor(R.color.gray_f5));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ViewTools.dp2px(context, 12);
        body.addView(contentView, contentParams);
        int imageSize = ViewTools.dp2px(context, 56);
        imgContent = new ImageView(context);
        imgContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.rightMargin = ViewTools.dp2px(context, 10);
        contentView.addView(imgContent, imageParams);
        LinearLayout textView = new LinearLayout(context);
        textView.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column whatever the 56 image and its 10 margin
        // leave, so long titles ellipsize instead of widening the row. When the image is GONE, the
        // column takes the whole width.
        contentView.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvContentTitle = new TextView(context);
        tvContentTitle.setTextSize(14);
        tvContentTitle.setTextColor(Color.BLACK);
        tvContentTitle.setMaxLines(2);
        tvContentTitle.setEllipsize(TextUtils.TruncateAt.END);
        textView.addView(tvContentTitle);
        tvContentDesc = new TextView(context);
        tvContentDesc.setTextSize(12);
        tvContentDesc.setTextColor(context.getResources().getColor(R.color.gray_99));
        tvContentDesc.setMaxLines(2);
        tvContentDesc.setEllipsize(TextUtils.TruncateAt.END);
        textView.addView(tvContentDesc);

        // 留言
        etMessage = new EditText(context);
        etMessage.setHint("给朋友留言");
        etMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The field grows up to three lines and then scrolls its text.
        etMessage.setMaxLines(3);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = ViewTools.dp2px(context, 8);
        body.addView(etMessage, messageParams);

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        rootView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.line_height)));

        // 取消 | 发送
        LinearLayout buttonView = new LinearLayout(context);
        buttonView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(context, 48)));
        TextView btnCancel = new TextView(context);
        btnCancel.setText("取消");
        btnCancel.setTextSize(16);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setTextColor(context.getResources().getColor(R.color.gray_66));
        // Cancel only closes the dialog: the listener is not called, and the typed message stays
        // in the field for the next show of this instance.
        btnCancel.setOnClickListener(v -> dismiss());
        // Cancel and Send both have width 0 and weight 1, so they split the row equally around the
        // line_height-wide divider.
        buttonView.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View buttonLine = new View(context);
        buttonLine.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        buttonView.addView(buttonLine, new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.line_height), ViewGroup.LayoutParams.MATCH_PARENT));
        TextView btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setTextSize(16);
        btnSend.setGravity(Gravity.CENTER);
        btnSend.setTextColor(context.getResources().getColor(R.color.main_blue));
        btnSend.getPaint().setFakeBoldText(true);
        btnSend.setOnClickListener(v -> {
            // Dismissing does not clear the views, so the text can still be read below. Input that
            // is empty or only spaces arrives as an empty string.
            dismiss();
            if (onSendClickListener != null) {
                onSendClickListener.onSendClick(etMessage.getText().toString().trim());
            }
        });
        buttonView.addView(btnSend, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setContentView(rootView);
        // A transparent window background lets only the root's rounded white drawable show,
        // instead of a square window frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // 85% of the screen width
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        // These attributes are applied after setContentView. On a screen 1080 pixels wide the
        // width product is 918.0 and the cast gives 918; on 720 it gives 612.
        getWindow().setAttributes(params);
    }

    public void setUserAvatar(String avatar) {
        // Hands the avatar view and the given value to ViewTools.loadCircleAvatar.
        ViewTools.loadCircleAvatar(imgAvatar, avatar);
    }

    public void setUserName(String name) {
        tvName.setText(name);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        // The listener is read only when Send is clicked, so it can be set or replaced any time
        // before that. With none set, Send just closes the dialog.
        this.onSendClickListener = onSendClickListener;
    }

    public void setContent(Brochure brochure) {
        // The title is the bean's name after a bracketed type tag, so a brochure named X becomes
        // "[宣传册] X". The intro becomes the description and the cover is loaded as the image.
        showContent(brochure.getCover(), "[宣传册] " + brochure.getName(), brochure.getIntro());
    }

    public void setContent(CommodityBean commodity) {
        // The description is the show price with a yuan sign in front, so a price of 12.5 reads
        // "¥12.5".
        showContent(commodity.getCommodity_cover_photo(), "[商品] " + commodity.getCommodity_name(),
                "¥" + commodity.getCommodity_show_price_yuan());
    }

    /**
     * A null image hides the picture slot, so a coupon preview is text only. DecimalFormat rounds
     * half-even by default, so a numeric discount of 8.25 shows as "8.2折".
     */
    public void setContent(Coupon coupon) {
        // Same one-decimal discount text as the coupon list, e.g. "8.5折".
        showContent(null, "[优惠券] " + coupon.getName(), new DecimalFormat("0.0").format(coupon.getDiscount()) + "折");
    }

    public void setContent(FormItem form) {
        // The form's image, name and content fill the same three slots as the other kinds.
        showContent(form.getForm_img(), "[表单] " + form.getForm_name(), form.getContent());
    }

    /**
     * A null image hides the picture slot.
     */
    private void showContent(Object image, String title, String desc) {
        // Both visibilities are reset on every call, so a coupon's hidden image reappears when a
        // later setContent with an image runs on the same dialog.
        if (image == null) {
            imgContent.setVisibility(View.GONE);
        } else {
            imgContent.setVisibility(View.VISIBLE);
            // Glide receives the Object as given, so any model it accepts, such as a URL string,
            // works here.
            Glide.with(imgContent.getContext()).load(image).into(imgContent);
        }
        tvContentTitle.setText(title);
        tvContentDesc.setText(desc);
        // An empty or null description hides its line, leaving only the title beside the image.
        tvContentDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    /**
     * Implemented by the caller and called once per Send click, after the dialog has already been
     * dismissed.
     */
    public interface OnSendClickListener {
        /**
         * @param message 留言，未填写时为空字符串
         */
        void onSendClick(String message);
    }
}
