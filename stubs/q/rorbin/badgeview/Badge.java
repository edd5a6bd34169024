// Stand-in for the badge library's Badge: a number badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    /**
     * 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+".
     */
    Badge setBadgeNumber(int badgeNum);

    /**
     * Where the badge sits in the target, as Gravity flags (START/END/LEFT/RIGHT, TOP/BOTTOM,
     * CENTER_VERTICAL, CENTER_HORIZONTAL).
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Distance from the gravity edges, in dp when isDpValue, else in pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    void hide(boolean animate);
}
