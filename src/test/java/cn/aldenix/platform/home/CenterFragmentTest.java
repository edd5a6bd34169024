package cn.aldenix.platform.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;
import cn.aldenix.platform.ui.fragment.RadarFragment;
import cn.aldenix.platform.view.AutoViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * H1: the Center tab (opened first after login) shows the company's home page info and overview
 * from the stand-in server, and its articles and posters open their pages.
 */
public class CenterFragmentTest extends HomeTestSupport {

    @Test
    public void centerShowsHomePageAndOpensArticlesAndPosters() {
        MainActivity main = login();
        View root = tab(main, CenterFragment.class).getView();
        RecyclerView headlines = root.findViewById(R.id.headlines_recyclerview);
        TextView caseCount = root.findViewById(R.id.tv_case_count);
        waitFor("home page info", () -> headlines.getAdapter() != null && "6项".equals(caseCount.getText().toString()));

        assertEquals("示例科技", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // overview: the unconfirmed task of the company and the counts
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_task).getVisibility());
        assertEquals("本周分享公司动态3次", ((TextView) root.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_task_urgent).getVisibility());
        // headlines hold the "top" article, today's list the "today" one, one poster
        assertEquals(1, headlines.getAdapter().getItemCount());
        assertEquals("示例科技完成新一轮融资",
                ((TextView) row(headlines, 0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView today = root.findViewById(R.id.news_recyclerview);
        assertEquals(1, today.getAdapter().getItemCount());
        RecyclerView posters = root.findViewById(R.id.poster_recyclerview);
        assertEquals(View.VISIBLE, posters.getVisibility());

        drainStarted();
        row(headlines, 0).performClick();
        Intent article = nextStarted();
        assertEquals(MWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("extra_url").endsWith("/h5/article_detail/1500"));

        row(posters, 0).performClick();
        assertTrue(nextStarted().getStringExtra("extra_url").endsWith("/h5/poster2_detail/1510"));

        // the task card opens the received task's page
        click(root, R.id.view_task);
        assertTrue(nextStarted().getStringExtra("extra_url").endsWith("/h5/received_task_detail/800"));

        // the statistic cards of the radar tab turn by themselves every 3 s (AutoViewPager)
        AutoViewPager cards = tab(main, RadarFragment.class).getView().findViewById(R.id.top_view_pager);
        int first = cards.getCurrentItem();
        pass(3100);
        assertEquals((first + 1) % 2, cards.getCurrentItem());
    }
}
