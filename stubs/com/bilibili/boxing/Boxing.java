// Stand-in for the Boxing media picker library: entry point that opens the picker and reads its result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, requestCode) opens
 * the picker; the caller's onActivityResult reads the picked files with getResult.
 */
public class Boxing {

    public static final String EXTRA_CONFIG = "boxing.extra.config";
    public static final String EXTRA_RESULT = "boxing.extra.result";

    private final BoxingConfig mConfig;
    private Intent mIntent;

    private Boxing(BoxingConfig config) {
        mConfig = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        mIntent = new Intent(context, cls).putExtra(EXTRA_CONFIG, mConfig);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }

    /**
     * The picked files, or null when the Intent carries none.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
