/*
 * One row of a form list: id, header image, title, description, enabled flag and three counters,
 * plus the creation time kept as raw text. It is Serializable so it can be passed whole, and it
 * has no logic beyond getters and setters.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

public class FormItem implements Serializable {
    private Integer form_id;
    /**
     * Starts as a fixed default header image, so an item whose data never sets form_img still has
     * an image. Calling setForm_img with null clears it.
     */
    private String form_img = "https://resource.example/ms-business/form/header/header_img_0.png";
    private String form_name;//标题
    private String content;//描述
    private int is_enable;//是否停用:0.否1.是
    /**
     * Per the arrows in these comments, what each counter holds has moved away from its field
     * name. share_count now carries the conversion rate, still as an int, so it holds only whole
     * numbers.
     */
    private int submit_count;//访问数—> 提交数
    private int browse_count;//浏览数—> 访问数
    private int share_count;//分享数/转化率 —> 转化率
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getForm_id() {
        return form_id;
    }

    public void setForm_id(Integer form_id) {
        this.form_id = form_id;
    }

    public String getForm_img() {
        return form_img;
    }

    public void setForm_img(String form_img) {
        this.form_img = form_img;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public int getSubmit_count() {
        return submit_count;
    }

    public void setSubmit_count(int submit_count) {
        this.submit_count = submit_count;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }
}
