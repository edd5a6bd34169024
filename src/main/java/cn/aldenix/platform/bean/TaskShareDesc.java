/*
 * Describes the content a task asks to share, in one flat type covering materials and videos,
 * dynamic images with an author, commodities and forms. Fields that are not set stay null, and
 * type reads 0.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 任务指定分享的内容
 */
public class TaskShareDesc {
    /**
     * Primitive int, so an unset type reads 0, which is not the video value 3.
     */
    private int type;//素材类型 3=视频
    private String name;
    private String title;
    private String source;
    private String intro;
    private String cover;
    /**
     * Creation time is a string, not a Long as in other types here, so it needs parsing before
     * comparing or sorting.
     */
    private String createtime;
    /**
     * video and video_title mix naming styles; the snake-case one keeps its underscore in its
     * accessors too.
     */
    private String video;
    private String video_title;
    /**
     * List of Image objects; each Image's transient Bitmap is not carried through serialization.
     */
    private List<Image> dynamicImage;
    /**
     * A string, so compare with "1" via equals; other values are not named here.
     */
    private String authorType;//1=公司
    /**
     * UserBasicInfo is Serializable, while this class is not.
     */
    private UserBasicInfo author;
    /**
     * Commodity fields keep snake-case names; the price is a yuan string, like Order's total.
     */
    private String commodity_name;
    private String commodity_cover_photo;
    private String commodity_show_price_yuan;
    private String form_name;
    /**
     * A plain string, not an Image object.
     */
    private String form_img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    /**
     * Returns the stored list itself; changes by the caller show in this object.
     */
    public List<Image> getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(List<Image> dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public UserBasicInfo getAuthor() {
        return author;
    }

    public void setAuthor(UserBasicInfo author) {
        this.author = author;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getCommodity_cover_photo() {
        return commodity_cover_photo;
    }

    public void setCommodity_cover_photo(String commodity_cover_photo) {
        this.commodity_cover_photo = commodity_cover_photo;
    }

    public String getCommodity_show_price_yuan() {
        return commodity_show_price_yuan;
    }

    public void setCommodity_show_price_yuan(String commodity_show_price_yuan) {
        this.commodity_show_price_yuan = commodity_show_price_yuan;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getForm_img() {
        return form_img;
    }

    public void setForm_img(String form_img) {
        this.form_img = form_img;
    }
}
