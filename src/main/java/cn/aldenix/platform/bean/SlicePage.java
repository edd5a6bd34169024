/*
 * Generic holder for one page of results with its items, a last-page flag and the total count
 * across all pages.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * One page of a paged list: {"content":[...],"last":true,"totalElements":12}.
 */
public class SlicePage<T> {
    /**
     * Null until set; the reference is kept as given.
     */
    private List<T> content;
    private boolean last;//是否最后一页
    /**
     * Counts every page, so it can exceed content.size(); as an int it stops at Integer.MAX_VALUE.
     */
    private int totalElements;//总条数

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
