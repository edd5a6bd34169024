// Stand-in for the Boxing media picker library: the picker's working folder.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    /**
     * A "boxing" folder in the app's cache, made if needed; null when it cannot be made.
     */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
