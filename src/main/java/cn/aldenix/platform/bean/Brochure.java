/*
 * Four string fields with plain accessors and no checks. Because every field is a String,
 * including the id, ids are compared as text.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 宣传册. Serializable, so a chosen brochure can travel in an Intent.
 */
public class Brochure implements Serializable {
    /**
     * A String id, unlike the numeric ids of beans such as Article or Company, so comparisons need
     * equals rather than ==.
     */
    private String id;
    private String name;
    private String cover;
    private String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
