// Stand-in for the push SDK's Meizu vendor channel: registration is only logged (no vendor push here).
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel registration (not connected here): appId=" + appId);
    }
}
