/*
 * Points at an audio-cache subdirectory of the app's external cache directory, without creating
 * it.
 */
package cn.aldenix.platform.utils;

import android.content.Context;

import java.io.File;

public class CachesUtil {
    private final static String AUDIO = "audio-cache";

    public static File getMediaCacheFile(Context context) {
        File audioCacheDir = context.getExternalCacheDir();
        return new File(audioCacheDir, AUDIO);
    }

}
