/*
 * Summary of one form for its detail view: its title, the share, browse and submit counters, and
 * the list of submissions, each a FormData. It has only getters and setters. The counts are ints
 * that default to 0, and the list stays null until set.
 */
package cn.aldenix.platform.bean;

import java.util.List;

public class FormDetail {
    private String form_name;//标题
    private int share_count;
    private int browse_count;
    private int submit_count;
    private List<FormData> list;

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getSubmit_count() {
        return submit_count;
    }

    public void setSubmit_count(int submit_count) {
        this.submit_count = submit_count;
    }

    public List<FormData> getList() {
        return list;
    }

    public void setList(List<FormData> list) {
        this.list = list;
    }
}
