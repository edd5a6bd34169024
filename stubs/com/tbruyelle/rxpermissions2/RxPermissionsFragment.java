// Stand-in for the runtime-permission helper's headless fragment: asks the system for the
// permissions and hands back whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    interface ResultListener {
        void onResult(boolean granted);
    }

    /**
     * A second request before the answer replaces this, so the first never emits; the library
     * keeps one subject per permission.
     */
    private ResultListener listener;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ResultListener listener) {
        this.listener = listener;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || listener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        ResultListener l = listener;
        listener = null;
        l.onResult(granted);
    }
}
