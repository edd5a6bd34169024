// Stand-in for the UPYUN upload SDK: global upload settings.
package com.upyun.library.common;

public class UpConfig {

    /**
     * Storage bucket name; the app sets it before each upload.
     */
    public static String BUCKET;
}
