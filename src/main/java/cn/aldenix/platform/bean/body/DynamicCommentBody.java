/*
 * Comment text for one post, tied to its company and post id. ApiService.publishDynamicComment
 * sends it as JSON and gets the saved DynamicComment back.
 */
package cn.aldenix.platform.bean.body;

/**
 * 发表动态评论 (publishDynamicComment)
 */
public class DynamicCommentBody {
    private Integer companyId;
    private Integer dynamicId;
    /**
     * Not trimmed or checked for emptiness here, so a blank comment goes to the server unchanged.
     */
    private String content;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
