/*
 * One education entry of a business card. It is built either to save the entry or to delete it,
 * and both uses share this single shape.
 */
package cn.aldenix.platform.bean.body;

/**
 * 教育经历 (saveCardEducationInfo / deleteCardEducationInfo)
 */
public class EducationBody {
    /**
     * Being boxed is what lets this stay null, so fastjson leaves it out; a primitive int would
     * send 0 instead.
     */
    private Integer id;//新增时为空
    private Integer companyId;
    private String school;
    private String degree;
    private String major;
    /**
     * A free-form string; no date parsing or range check happens in this bean, so any text the
     * caller sets is stored.
     */
    private String time;
    /**
     * Kept as given, with no length check; null is allowed and then left out of the serialized
     * body.
     */
    private String greetings;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }
}
