/*
 * Holds one submitted answer set for a form: who submitted it (ids, avatar, nick name), whether
 * they show intention, when it was submitted, and the list of per-field values. Getters and
 * setters carry the data. The only logic is getCreateTime, which turns the stored text timestamp
 * into a Date.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//表单填写数据结果
public class FormData implements Serializable {

    private Integer employee_customer_id;//客户id
    private boolean intention;//意向度
    private Integer form_submit_id;//提交内容id
    private Integer customer_id;//客户id
    private String avatar;//图像
    private String nick_name;
    private String createtime;//提交时间
    private List<FormDataAttr> list;//数据

    public Integer getEmployee_customer_id() {
        return employee_customer_id;
    }

    public void setEmployee_customer_id(Integer employee_customer_id) {
        this.employee_customer_id = employee_customer_id;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Parses createtime with the pattern yyyy-MM-dd HH:mm:ss, with day and time split by one space
     * and a 24-hour clock. It returns null when createtime is null or does not fit, because the
     * catch swallows both the parse error and the null-input exception. A new SimpleDateFormat is
     * made on each call because that class keeps mutable state and is not thread-safe.
     */
    public Date getCreateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return sdf.parse(this.createtime);
        } catch (Exception e) {
            // 无法解析时返回null
        }
        return null;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getForm_submit_id() {
        return form_submit_id;
    }

    public void setForm_submit_id(Integer form_submit_id) {
        this.form_submit_id = form_submit_id;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public List<FormDataAttr> getList() {
        return list;
    }

    public void setList(List<FormDataAttr> list) {
        this.list = list;
    }
}
