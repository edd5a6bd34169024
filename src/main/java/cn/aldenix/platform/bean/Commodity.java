/*
 * Models a commodity that may arrive with either snake_case or camelCase fields; the camelCase
 * getters fall back to the snake_case values, so one object serves both shapes. It is Serializable
 * and holds only simple values.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

public class Commodity implements Serializable {

    private int commodity_id;
    private String commodity_cover_photo;
    private String commodity_name;
    private String commodity_show_price;
    /**
     * Takes no part in any fallback; getShowPriceYuan falls back to commodity_show_price instead.
     */
    private String sale_price_yuan;
    private int num;
    private int id;
    private int category;
    private String name;
    private String coverPhoto;
    private String showPriceYuan;

    /**
     * Kept as an int flag; only the raw value is exposed, with no boolean view.
     */
    private int is_recommend;

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_cover_photo() {
        return commodity_cover_photo;
    }

    public void setCommodity_cover_photo(String commodity_cover_photo) {
        this.commodity_cover_photo = commodity_cover_photo;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    /**
     * Returns showPriceYuan when set, otherwise commodity_show_price; an empty string counts as
     * set and is returned as is.
     */
    public String getShowPriceYuan() {
        if (showPriceYuan == null)
            return commodity_show_price;
        return showPriceYuan;
    }

    public void setShowPriceYuan(String showPriceYuan) {
        this.showPriceYuan = showPriceYuan;
    }

    public String getCommodity_show_price() {
        return commodity_show_price;
    }

    public void setCommodity_show_price(String commodity_show_price) {
        this.commodity_show_price = commodity_show_price;
    }

    public String getSale_price_yuan() {
        return sale_price_yuan;
    }

    public void setSale_price_yuan(String sale_price_yuan) {
        this.sale_price_yuan = sale_price_yuan;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Zero means unset: with id 0 and commodity_id 42 this returns 42, while with id 7 it returns
     * 7 whatever commodity_id holds.
     */
    public int getId() {
        if (id == 0)
            return commodity_id;
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Falls back to commodity_name only when name is null, so an empty name still hides the
     * snake_case value.
     */
    public String getName() {

        if (name == null)
            return commodity_name;
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same null-only fallback, here to commodity_cover_photo.
     */
    public String getCoverPhoto() {

        if (coverPhoto == null)
            return commodity_cover_photo;
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
