/*
 * Keeps snake_case field names such as is_range and all_num as written, so any name-based mapping
 * sees them that way. Every field has a plain getter and setter with no checks.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 优惠券. Serializable, so a chosen coupon can travel in an Intent.
 */
public class Coupon implements Serializable {
    private String id;
    private String name;
    /**
     * A double with no range check, so any value, including 0 or a negative one, is stored as
     * given.
     */
    private double discount;//折扣
    /**
     * Held as a String, so range codes are compared as text, for example
     * "0".equals(coupon.getIs_range()), not as numbers.
     */
    private String is_range;//适用范围: 0全场 1指定分类 其他指定商品
    private int all_num;//总张数
    /**
     * Independent of all_num: nothing here keeps the received count at or below the total.
     */
    private int all_receive_num;//已领张数
    /**
     * Kept as a String, not as a Long time like other beans here, so it is shown or parsed as
     * text.
     */
    private String createtime;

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

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getIs_range() {
        return is_range;
    }

    public void setIs_range(String is_range) {
        this.is_range = is_range;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getAll_receive_num() {
        return all_receive_num;
    }

    public void setAll_receive_num(int all_receive_num) {
        this.all_receive_num = all_receive_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
