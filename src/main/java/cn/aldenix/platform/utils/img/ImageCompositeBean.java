/*
 * Holds the inputs and running state of one image-composite run: card text, the avatar and QR-code
 * URLs, the bitmaps fetched or rendered from them, the main image list and a cursor into that
 * list. ImageCompositeUtil fills the bitmap fields step by step and advances nowTaskIndex while
 * walking mainImages. The bean carries state across a chain of asynchronous callbacks. Nothing
 * here resets the cursor, so a reused bean resumes at its old index.
 */
package cn.aldenix.platform.utils.img;

import android.graphics.Bitmap;

import cn.aldenix.platform.bean.Image;

import java.util.List;

public class ImageCompositeBean {

    /**
     * When true, composite first fetches the avatar and QR code and renders the card strip, and
     * each main image is then merged with that strip; when false, images are only downloaded and
     * saved.
     */
    private boolean hasCardCode;

    /**
     * The rendered card strip, set by createBottomView; it is read when merging, which happens
     * only when hasCardCode is true.
     */
    private Bitmap bottomViewBitmap;

    public boolean isHasCardCode() {
        return hasCardCode;
    }

    public void setHasCardCode(boolean hasCardCode) {
        this.hasCardCode = hasCardCode;
    }

    public Bitmap getBottomViewBitmap() {
        return bottomViewBitmap;
    }

    public void setBottomViewBitmap(Bitmap bottomViewBitmap) {
        this.bottomViewBitmap = bottomViewBitmap;
    }

    /**
     * Each Image receives its processed bitmap in list order; the list must hold at least one
     * entry, since the first element is read before any size check.
     */
    private List<Image> mainImages;

    public List<Image> getMainImages() {
        return mainImages;
    }

    public void setMainImages(List<Image> mainImages) {
        this.mainImages = mainImages;
    }

    /**
     * Index of the image currently being fetched; it starts at 0 and goes up by one per finished
     * image until it equals the list size.
     */
    private int nowTaskIndex = 0;

    public int getNowTaskIndex() {
        return nowTaskIndex;
    }

    public void setNowTaskIndex(int nowTaskIndex) {
        this.nowTaskIndex = nowTaskIndex;
    }

    public ImageCompositeBean() {
    }

    /**
     * Full QR-code request URL, filled only by setQrcode and loaded as an image by ImageGetTask.
     */
    private String qrcode;

    private Bitmap avatarBitmap;

    private Bitmap qrcodeBitmap;

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    public Bitmap getQrcodeBitmap() {
        return qrcodeBitmap;
    }

    public void setQrcodeBitmap(Bitmap qrcodeBitmap) {
        this.qrcodeBitmap = qrcodeBitmap;
    }

    /**
     * 设置名字
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置职位
     */
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 设置公司名称
     */
    private String companyShortName;

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    /**
     * 设置头像
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 二维码
     */

    public String getQrcode() {
        return qrcode;
    }

    /**
     * 设置二维码地址
     */
    public void setQrcode(String accessToken, Integer companyId, Long employeeId, Integer dynamicId) {
        // Values are joined without URL encoding, and a null argument appears as the text "null".
        // The host is the setting qrcode.host.
        this.qrcode = System.getProperty("qrcode.host", "https://api.company.example") + "/system/mp/QRCode/dynamic?access_token=" + accessToken + "&companyId=" + companyId + "&employeeId=" + employeeId + "&dynamicId=" + dynamicId;
    }

}
