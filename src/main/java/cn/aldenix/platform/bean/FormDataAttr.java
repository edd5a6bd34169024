/*
 * One submitted form field as a name, a value, a control type and an optional image list.
 * Snake_case names such as attr_name are kept as written, and serialization requires Image to be
 * Serializable too.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One filled-in field of a form submission.
 */
public class FormDataAttr implements Serializable {
    private String attr_name;
    private String attr_value;
    private String control_code;//控件类型
    /**
     * Null when the field carries no images, so check it before iterating.
     */
    private List<Image> imgList;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public String getControl_code() {
        return control_code;
    }

    public void setControl_code(String control_code) {
        this.control_code = control_code;
    }

    public List<Image> getImgList() {
        return imgList;
    }

    public void setImgList(List<Image> imgList) {
        this.imgList = imgList;
    }
}
