/*
 * One post with text and either a video address or a list of images, with type telling which one
 * applies. Nothing here checks that the type and the content match.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 动态(朋友圈素材)
 */
public class Dynamic {
    private Integer id;
    /**
     * A primitive int, so an unset type is 0, which matches neither listed value.
     */
    private int type;//2=图片 3=视频
    private String intro;
    private String video;
    private List<Image> dynamicImage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<Image> getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(List<Image> dynamicImage) {
        this.dynamicImage = dynamicImage;
    }
}
