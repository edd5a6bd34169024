/*
 * One card evaluation with text, time, the customer who wrote it, a display flag and a top time.
 * Equality and hash code use only the id, so two copies of the same evaluation from different
 * lists match in contains, indexOf and remove, and in hash-based sets.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 名片评价
 */
public class Evaluate implements Serializable {
    /**
     * A primitive int that defines identity, so entries whose id was never set all have id 0 and
     * are equal to each other.
     */
    private int id;
    private String content;
    private Long createTime;
    private Customer customer;//评价人
    private boolean display;//是否展示
    private Long topTime;//置顶时间,未置顶为空

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public Long getTopTime() {
        return topTime;
    }

    public void setTopTime(Long topTime) {
        this.topTime = topTime;
    }

    /**
     * The same evaluation in the full and the displayed list: equal by id.
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof check also rules out null, so equals(null) returns false.
        return obj instanceof Evaluate && ((Evaluate) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, since equal ids give equal
        // hashes.
        return id;
    }
}
