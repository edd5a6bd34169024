// Stand-in for the Boxing media picker library: the picker screen.
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * Hosts BoxingViewFragment, which lists the device's images or videos and returns the pick. The
 * cropper is started from that fragment, so the crop result comes back to it.
 */
public class BoxingActivity extends FragmentActivity {

    private static final int CONTAINER_ID = 0x0b0c0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            BoxingViewFragment fragment = new BoxingViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }
}
