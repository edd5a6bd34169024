/*
 * The name and avatar the user fills in, sent as the JSON body of ApiService.posUserInfo.
 */
package cn.aldenix.platform.bean.body;

/**
 * 完善用户信息 (posUserInfo)
 */
public class UserInfoBody {
    private String name;
    private String avatar;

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
}
