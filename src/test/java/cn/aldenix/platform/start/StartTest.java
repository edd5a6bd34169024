/*
 * Starts the app from its launcher, as the host would, and checks where it lands. Logged out, it
 * reaches AccountStartActivity. After a login and a cold start, it reaches MainActivity on the
 * middle of its five tabs, where the brochure count comes from the fake server and the chat
 * channel connects.
 */
package cn.aldenix.platform.start;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1: the app started from its launcher, logged out and logged in. */
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartReachesAccountStart() {
        Activity reached = startApp();
        // The class name is the failure message, so a wrong landing screen is named in the report.
        assertTrue(reached.getClass().getName(), reached instanceof AccountStartActivity);
    }

    @Test
    public void startAfterLoginReachesMainWithCenterTabAndChat() throws Exception {
        login();
        // Drops the app's in-process state so the next start relies only on what the login stored.
        coldStart();
        Activity reached = startApp();
        assertTrue(reached.getClass().getName(), reached instanceof MainActivity);
        ViewPager pager = reached.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 2 of five pages is the Center tab, which the app opens first.
        assertEquals(2, pager.getCurrentItem());
        // The selected state may sit on the tab view itself or on its first child, so either one
        // passes.
        assertTrue(reached.findViewById(R.id.view_center).isSelected() || ((android.view.ViewGroup) reached.findViewById(R.id.view_center)).getChildAt(0).isSelected());
        // The expected count is the number of brochures of company 100, the logged-in user's
        // company, shown as "<n>本".
        long brochures = server.list("brochures").stream()
                .filter(b -> ((JSONObject) b).getIntValue("companyId") == 100).count();
        TextView count = reached.findViewById(R.id.tv_brochure_count);
        waitFor("the home overview", () -> (brochures + "本").equals(count.getText().toString()));
        // Chat counts as connected only once NettyClient holds a channel and that channel is
        // active.
        waitFor("chat connected", () -> NettyClient.getInstance().getChannel() != null
                && NettyClient.getInstance().getChannel().isActive());
    }
}
