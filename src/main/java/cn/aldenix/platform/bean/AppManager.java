package cn.aldenix.platform.bean;

/**
 * The company's app manager; its id is compared with the user id to tell an administrator.
 */
public class AppManager {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
