package cn.aldenix.platform.bean;

import java.util.List;

/**
 * One page of the commodity list and the total count.
 */
public class CommodityResult {
    private int total;
    private List<CommodityBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommodityBean> getList() {
        return list;
    }

    public void setList(List<CommodityBean> list) {
        this.list = list;
    }
}
