package cn.aldenix.platform.radar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarSettingActivity;
import cn.aldenix.platform.ui.adapter.RadarListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the radar rests on: the paging cursor, the muted time's end, pushes without action. */
public class RadarRulesTest extends RadarTestBase {

    @Test
    public void pagesFollowTheLastMessageIdUntilAnEmptyPage() {
        RecyclerView feed = radarFeed(login());
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        feed.scrollBy(0, 100000);
        waitFor("the second page", () -> feed.getAdapter().getItemCount() == 11);
        Set<Integer> ids = new HashSet<>();
        RadarListAdapter adapter = (RadarListAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getBody().getMessageId());
        assertEquals(11, ids.size());
        assertEquals(Integer.valueOf(8001), adapter.getItem(10).getBody().getMessageId());

        // The third page is empty: paging stops.
        waitFor("the load to end", () -> refresh.getState() == RefreshState.None);
        feed.scrollBy(0, 100000);
        waitFor("the empty page", () -> refresh.getState() == RefreshState.None);
        feed.scrollBy(0, 100000);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void aMutedTimeThatHasEndedIsNoLongerInForce() {
        // Muted for 15 minutes, a minute ago at the latest: over.
        JSONObject set = new JSONObject();
        set.put("currentPushPattern", 3);
        set.put("lastNonSilencePushPattern", 1);
        set.put("expireCode", 1);
        set.put("expireTime", System.currentTimeMillis() / 1000 - 60);
        set.put("receiveDailyRecommendation", 1);
        for (Object o : server.list("employees")) {
            if (((JSONObject) o).getIntValue("id") == 300) ((JSONObject) o).put("radarSetting", set);
        }
        RadarSettingActivity setting = RadarSettingTest.openSettings(login());
        assertEquals(1, UserUtil.getInstance().getCurrentPushPattern(setting));
        assertEquals(0, UserUtil.getInstance().getExpireCode(setting));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.img_common_select).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.img_muted_select).getVisibility());
        assertEquals("免打扰模式", ((TextView) setting.findViewById(R.id.tv_muted)).getText().toString());
    }

    @Test
    public void aPushWithoutActionIsIgnored() throws Exception {
        MainActivity main = login();
        radarFeed(main);
        PushTest.background();
        PushTest.push("{\"body\":{\"title\":\"通知\",\"text\":\"没有类型\",\"custom\":\"{\\\"showInNotificationBar\\\":true}\"}}");
        assertEquals(0, badge(main, "mRadarBadgeView"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_message).getVisibility());
        assertTrue(PushTest.notifications().isEmpty());
    }
}
