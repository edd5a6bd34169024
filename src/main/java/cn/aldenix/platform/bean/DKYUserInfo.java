/*
 * Holds a user profile as delivered: identity and organisation strings, contact details, and two
 * fastjson arrays for permissions and menus. Every scalar is a String, including phoneActivated,
 * and getters return fields unchanged, so parsing, defaults and null checks fall to callers.
 */
package cn.aldenix.platform.bean;

import com.alibaba.fastjson.JSONArray;

public class DKYUserInfo {
    /**
     * id and jsid are separate strings; nothing here derives one from the other.
     */
    private String id;
    private String jsid;
    private String jjgsid;   // 机构id
    private String yhqxid;    // 角色id
    private String bmfzr;    // 部门负责人
    private String jslxmc;    // 岗位名称
    private String jslxdm; // 岗位id
    private String nickname; // 昵称
    private String name; // 姓名
    private String avatar;
    /**
     * area and areaValue are two independent strings with no rule linking them here.
     */
    private String area; // 地区
    private String areaValue; // 地区
    private String phone;
    /**
     * A String rather than a boolean, so its values are whatever the source sends and must be
     * compared as text.
     */
    private String phoneActivated;
    /**
     * Like every field in this class it has no default and stays null until set.
     */
    private String openid;
    private String createby;
    /**
     * Untyped fastjson arrays whose element shape is not fixed here; they stay null until set.
     */
    private JSONArray permissions;
    private JSONArray menus;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsid() {
        return jsid;
    }

    public void setJsid(String jsid) {
        this.jsid = jsid;
    }

    public String getJjgsid() {
        return jjgsid;
    }

    public void setJjgsid(String jjgsid) {
        this.jjgsid = jjgsid;
    }

    public String getYhqxid() {
        return yhqxid;
    }

    public void setYhqxid(String yhqxid) {
        this.yhqxid = yhqxid;
    }

    public String getBmfzr() {
        return bmfzr;
    }

    public void setBmfzr(String bmfzr) {
        this.bmfzr = bmfzr;
    }

    public String getJslxmc() {
        return jslxmc;
    }

    public void setJslxmc(String jslxmc) {
        this.jslxmc = jslxmc;
    }

    public String getJslxdm() {
        return jslxdm;
    }

    public void setJslxdm(String jslxdm) {
        this.jslxdm = jslxdm;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaValue() {
        return areaValue;
    }

    public void setAreaValue(String areaValue) {
        this.areaValue = areaValue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneActivated() {
        return phoneActivated;
    }

    public void setPhoneActivated(String phoneActivated) {
        this.phoneActivated = phoneActivated;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    /**
     * Returns the stored array itself, so changes made through the result change this object's
     * permissions too.
     */
    public JSONArray getPermissions() {
        return permissions;
    }

    public void setPermissions(JSONArray permissions) {
        this.permissions = permissions;
    }

    /**
     * Same for menus: the stored array is returned, not a copy.
     */
    public JSONArray getMenus() {
        return menus;
    }

    public void setMenus(JSONArray menus) {
        this.menus = menus;
    }
}
