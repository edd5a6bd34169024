/*
 * Generic holder of a list of T; the list is stored and returned by reference.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * Response wrapper of most calls: {"entities":[...]}.
 */
public class ServiceEntities<T> {
    private List<T> entities;

    public List<T> getEntities() {
        return entities;
    }

    public void setEntities(List<T> entities) {
        this.entities = entities;
    }
}
