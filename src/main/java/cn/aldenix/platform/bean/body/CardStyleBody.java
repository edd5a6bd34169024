/*
 * Carries a company's business-card style: a cardStyle number plus three avatar slots and one
 * custom card. Each slot is held in three forms: a string option or URL, a decoded Bitmap and a
 * local file path. The class only stores them and converts nothing, so callers must keep the three
 * forms of each slot in step themselves.
 */
package cn.aldenix.platform.bean.body;

import android.graphics.Bitmap;

/**
 * 名片样式
 *
 */
public class CardStyleBody {

    /**
     * Boxed Long, so it stays null until set; unboxing it while null throws NullPointerException.
     */
    private Long companyId;                  //公司id

    /**
     * The first avatar slot pairs with avatar1Bitmap and avatarPath, even though this field itself
     * carries no 1.
     */
    private String avatar;                   //头像选项
    private String avatar2;
    private String avatar3;
    private String customCard;           //自定义名片 url

    /**
     * These fields hold references to the Bitmaps, so the pixel memory stays reachable for as long
     * as this object is.
     */
    private Bitmap avatar1Bitmap;            //头像图片
    private Bitmap avatar2Bitmap;
    private Bitmap avatar3Bitmap;
    private Bitmap customCardBitmap;     //自定义名片 图片

    private String avatarPath;               //头像图片路径
    private String avatar2Path;
    private String avatar3Path;
    private String customCardPath;       //自定义名片路径

    /**
     * Defaults to 0 when never set.
     */
    private int cardStyle;                   //名片样式

    /**
     * android.graphics.Bitmap is the same type as the imported Bitmap.
     */
    public android.graphics.Bitmap getAvatar1Bitmap() {
        return avatar1Bitmap;
    }

    public void setAvatar1Bitmap(android.graphics.Bitmap avatar1Bitmap) {
        this.avatar1Bitmap = avatar1Bitmap;
    }

    public android.graphics.Bitmap getAvatar2Bitmap() {
        return avatar2Bitmap;
    }

    public void setAvatar2Bitmap(android.graphics.Bitmap avatar2Bitmap) {
        this.avatar2Bitmap = avatar2Bitmap;
    }

    public android.graphics.Bitmap getAvatar3Bitmap() {
        return avatar3Bitmap;
    }

    public void setAvatar3Bitmap(android.graphics.Bitmap avatar3Bitmap) {
        this.avatar3Bitmap = avatar3Bitmap;
    }

    public android.graphics.Bitmap getCustomCardBitmap() {
        return customCardBitmap;
    }

    public void setCustomCardBitmap(android.graphics.Bitmap customCardBitmap) {
        this.customCardBitmap = customCardBitmap;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatar2Path() {
        return avatar2Path;
    }

    public void setAvatar2Path(String avatar2Path) {
        this.avatar2Path = avatar2Path;
    }

    public String getAvatar3Path() {
        return avatar3Path;
    }

    public void setAvatar3Path(String avatar3Path) {
        this.avatar3Path = avatar3Path;
    }

    public String getCustomCardPath() {
        return customCardPath;
    }

    public void setCustomCardPath(String customCardPath) {
        this.customCardPath = customCardPath;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public void setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
    }

    public String getAvatar3() {
        return avatar3;
    }

    public void setAvatar3(String avatar3) {
        this.avatar3 = avatar3;
    }

    public String getCustomCard() {
        return customCard;
    }

    public void setCustomCard(String customCard) {
        this.customCard = customCard;
    }
}
