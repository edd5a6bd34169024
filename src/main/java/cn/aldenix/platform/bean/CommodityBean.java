/*
 * Holds a commodity listing row with every value, including id, price and sales volume, kept as a
 * String exactly as delivered. It is a flat Serializable bean whose getters return fields
 * unchanged, so any parsing, formatting or null handling falls to callers.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

public class CommodityBean implements Serializable {

    /**
     * The id is a String here but an int in Commodity, so values cannot move between the two types
     * without conversion.
     */
    private String commodity_id;           // 商品ID
    private String commodity_cover_photo;   // 封面图
    private String commodity_name;          // 商品名称
    /**
     * This and commodity_category_name are two independent fields; nothing here copies one into
     * the other or chooses between them.
     */
    private String commodity_sort_name;     // 商品分类
    private String commodity_show_price_yuan; //商品售价
    /**
     * Raw value stored beside commodity_is_pay_name; the two are set separately and never checked
     * against each other.
     */
    private String commodity_is_pay;
    /**
     * A String, so callers must parse it before counting or sorting numerically; it is null until
     * set.
     */
    private String commodity_sales_volume;   // 销售量
    private String commodity_is_pay_name;    // 商品是否需要支付
    private String commodity_category_name;  // 商品分类

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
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

    public String getCommodity_sort_name() {
        return commodity_sort_name;
    }

    public void setCommodity_sort_name(String commodity_sort_name) {
        this.commodity_sort_name = commodity_sort_name;
    }

    public String getCommodity_show_price_yuan() {
        return commodity_show_price_yuan;
    }

    public void setCommodity_show_price_yuan(String commodity_show_price_yuan) {
        this.commodity_show_price_yuan = commodity_show_price_yuan;
    }

    public String getCommodity_is_pay() {
        return commodity_is_pay;
    }

    public void setCommodity_is_pay(String commodity_is_pay) {
        this.commodity_is_pay = commodity_is_pay;
    }

    public String getCommodity_sales_volume() {
        return commodity_sales_volume;
    }

    public void setCommodity_sales_volume(String commodity_sales_volume) {
        this.commodity_sales_volume = commodity_sales_volume;
    }

    public String getCommodity_is_pay_name() {
        return commodity_is_pay_name;
    }

    public void setCommodity_is_pay_name(String commodity_is_pay_name) {
        this.commodity_is_pay_name = commodity_is_pay_name;
    }

    public String getCommodity_category_name() {
        return commodity_category_name;
    }

    public void setCommodity_category_name(String commodity_category_name) {
        this.commodity_category_name = commodity_category_name;
    }
}
