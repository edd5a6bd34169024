// Stand-in for the push SDK's Huawei vendor channel: registration is only logged (no vendor push here).
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel registration (not connected here): " + application.getPackageName());
    }
}
