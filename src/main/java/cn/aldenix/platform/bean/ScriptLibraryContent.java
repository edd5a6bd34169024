/*
 * Holds one script entry as a string id and its text content; nothing here records which group it
 * belongs to.
 */
package cn.aldenix.platform.bean;

/**
 * 话术内容
 */
public class ScriptLibraryContent {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
