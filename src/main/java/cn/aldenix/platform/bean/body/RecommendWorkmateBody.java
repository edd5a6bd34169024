/*
 * One body serves both directions of ApiService.setRecommendWorkmate: its add flag picks POST or
 * DELETE, and the caller fills ids to recommend or id to withdraw.
 */
package cn.aldenix.platform.bean.body;

import java.util.List;

/**
 * 推荐/取消推荐同事 (setRecommendWorkmate)
 */
public class RecommendWorkmateBody {
    private Integer companyId;
    private Long id;//取消推荐的同事id
    private List<Long> ids;//推荐的同事id

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
