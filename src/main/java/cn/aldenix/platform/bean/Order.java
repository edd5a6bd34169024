/*
 * Describes one customer order: its number, the time it was placed, a status name, the total price
 * in yuan and the commodities it contains.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 客户订单
 */
public class Order {
    /**
     * The snake-case field names carry over into the getter and setter names, so renaming a field
     * means renaming its accessors too.
     */
    private String order_no;
    private String place_time;//下单时间
    private String status_name;
    /**
     * The total is a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String total_price_yuan;
    /**
     * Null until set; code that iterates it must check for null first.
     */
    private List<Commodity> commodity_list;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPlace_time() {
        return place_time;
    }

    public void setPlace_time(String place_time) {
        this.place_time = place_time;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTotal_price_yuan() {
        return total_price_yuan;
    }

    public void setTotal_price_yuan(String total_price_yuan) {
        this.total_price_yuan = total_price_yuan;
    }

    public List<Commodity> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(List<Commodity> commodity_list) {
        this.commodity_list = commodity_list;
    }
}
