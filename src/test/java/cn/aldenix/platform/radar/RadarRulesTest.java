/*
 * Checks the feed's paging and the handling of pushes that carry no action. pullUp sends a
 * synthetic drag to the SmartRefreshLayout once the list is scrolled to its end. The paging test
 * follows load-more through a second page of one item and an empty page, after which a further
 * pull starts nothing. The push test reuses PushTest's static helpers.
 */
package cn.aldenix.platform.radar;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.adapter.RadarListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the radar rests on: the paging cursor, pushes without action. */
public class RadarRulesTest extends RadarTestBase {

    @Test
    public void pagesFollowTheLastMessageIdUntilAnEmptyPage() {
        RecyclerView feed = radarFeed(login());
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        RadarListAdapter adapter = (RadarListAdapter) feed.getAdapter();
        // Position 9 is the last item of the first ten-item page; the footer only loads once the
        // list's end is on screen.
        feed.scrollToPosition(9);
        idle();
        pullUp(refresh);
        assertEquals(RefreshState.Loading, refresh.getState());
        // Ten items of the first page plus one on the second gives 11.
        waitFor("the second page", () -> adapter.getItemCount() == 11 && refresh.getState() == RefreshState.None);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getBody().getMessageId());
        // The set has as many ids as the adapter has rows, so no message appears twice across the
        // two pages.
        assertEquals(11, ids.size());
        assertEquals(Integer.valueOf(8001), adapter.getItem(10).getBody().getMessageId());

        // The page after 8001 is empty: paging stops, a further pull asks for nothing.
        feed.scrollToPosition(10);
        idle();
        pullUp(refresh);
        assertEquals(RefreshState.Loading, refresh.getState());
        waitFor("the empty page", () -> refresh.getState() == RefreshState.None);
        pullUp(refresh);
        // After the empty page, a pull no longer enters Loading, and the item count stays 11.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(11, adapter.getItemCount());
    }

    /** The user's pull up at the end of the list, released past the footer. */
    private static void pullUp(View layout) {
        // Starts at the middle of the width and at 80% of the height.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        long t = android.os.SystemClock.uptimeMillis();
        // Press, drag 200 px up, then 500 px up, and release at that same point: a 500 px upward
        // pull past the footer.
        float[] ys = {y, y - 200, y - 500, y - 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares down time t and comes 20 ms after the previous one, with
            // metaState 0.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void aPushWithoutActionIsIgnored() {
        MainActivity main = login();
        radarFeed(main);
        // In the background, a handled push with showInNotificationBar would reach the bar, so an
        // empty bar shows the push was dropped.
        PushTest.background();
        PushTest.push("{\"body\":{\"title\":\"通知\",\"text\":\"没有类型\",\"custom\":\"{\\\"showInNotificationBar\\\":true}\"}}");
        assertEquals(0, badge(main, "mRadarBadgeView"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_message).getVisibility());
        assertTrue(PushTest.notifications().isEmpty());
    }
}
