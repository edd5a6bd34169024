// Stand-in for the push SDK's Xiaomi vendor channel: registration is only logged (no vendor push here).
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel registration (not connected here): appId=" + appId);
    }
}
