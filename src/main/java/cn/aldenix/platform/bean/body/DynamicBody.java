/*
 * Request body for publishing a company post, serialized by ApiService.createDynamic with
 * fastjson.
 */
package cn.aldenix.platform.bean.body;

import cn.aldenix.platform.bean.Image;

import java.util.List;

/**
 * 发布动态 (createDynamic)
 */
public class DynamicBody {
    private Integer companyId;
    private Integer dynamicColumnId;//栏目id, 可为空
    /**
     * A primitive int, so a body whose type was never set carries 0, which is neither of the two
     * listed values, and 0 is still written into the JSON.
     */
    private int type;//2=图片 3=视频
    private String intro;
    private String video;
    /**
     * Held by reference: changes to the caller's list after setDynamicImage show up in this body
     * when it is serialized.
     */
    private List<Image> dynamicImage;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getDynamicColumnId() {
        return dynamicColumnId;
    }

    public void setDynamicColumnId(Integer dynamicColumnId) {
        this.dynamicColumnId = dynamicColumnId;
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
