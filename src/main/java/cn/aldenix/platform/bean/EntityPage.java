/*
 * Generic wrapper for a single list of T. The list is null until set, so callers should check it
 * before iterating.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * A list page: {"list":[...]}.
 */
public class EntityPage<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
