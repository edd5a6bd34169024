/*
 * Holds one poster as a string id and an image string, both set only through setters.
 */
package cn.aldenix.platform.bean;

/**
 * 海报
 */
public class Poster {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
