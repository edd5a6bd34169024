/*
 * Holds the lists shown on the home page: company dynamics, posters, top news and today's news.
 * Each list is stored and returned as the same reference, with no copy and no null check.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomePageInfo {
    private List<CompanyDynamic> dynamic;
    private List<Poster> poster;
    /**
     * Top news and today's news share the Article type, so only the field tells the two lists
     * apart.
     */
    private List<Article> topNews;
    private List<Article> todayNews;

    public List<CompanyDynamic> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<CompanyDynamic> dynamic) {
        this.dynamic = dynamic;
    }

    public List<Poster> getPoster() {
        return poster;
    }

    public void setPoster(List<Poster> poster) {
        this.poster = poster;
    }

    public List<Article> getTopNews() {
        return topNews;
    }

    public void setTopNews(List<Article> topNews) {
        this.topNews = topNews;
    }

    public List<Article> getTodayNews() {
        return todayNews;
    }

    public void setTodayNews(List<Article> todayNews) {
        this.todayNews = todayNews;
    }
}
