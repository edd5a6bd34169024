/*
 * Holds one customer form's id, name and creation time in snake_case fields, as a plain bean.
 */
package cn.aldenix.platform.bean;

public class CustomerForm {

    private Integer form_id;
    /**
     * Boxed, so it stays null when the time is absent.
     */
    private Long createtime;
    private String form_name;

    public Integer getForm_id() {
        return form_id;
    }

    public void setForm_id(Integer form_id) {
        this.form_id = form_id;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }
}
