/*
 * Pairs a tab title with the Android View shown as that tab's page; both come from the constructor
 * and can be replaced through setters.
 */
package cn.aldenix.platform.bean;

import android.view.View;

/**
 * A titled page of a tab pager.
 */
public class TabPage {
    private String title;
    private View page;

    public TabPage(String title, View page) {
        this.title = title;
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getPage() {
        return page;
    }

    public void setPage(View page) {
        this.page = page;
    }
}
