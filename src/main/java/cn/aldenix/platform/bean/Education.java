package cn.aldenix.platform.bean;

import cn.aldenix.platform.bean.body.EducationBody;

import java.io.Serializable;

/**
 * 教育经历
 */
public class Education implements Serializable {
    private Integer id;
    private String school;
    private String degree;//学历
    private String major;//专业
    private String time;//在校时间
    private String greetings;//个性问候

    /**
     * -1 (a new entry) when there is no id, as for an entry built from the sent body before the
     * server's list replaces it.
     */
    public Integer getId() {
        return id == null ? -1 : id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    /**
     * Copies the fields of a sent body and returns this entry.
     */
    public Education setData(EducationBody body) {
        this.id = body.getId();
        this.school = body.getSchool();
        this.degree = body.getDegree();
        this.major = body.getMajor();
        this.time = body.getTime();
        this.greetings = body.getGreetings();
        return this;
    }
}
