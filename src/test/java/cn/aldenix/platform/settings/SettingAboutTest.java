/*
 * Checks the About screen reached from Me and then Settings: it shows "Aldenix 1.0.0" and a cache
 * size that includes a 3 MiB file the test plants in the cache directory, and tapping the cache
 * row deletes the cache and shows "0K".
 */
package cn.aldenix.platform.settings;

import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.home.HomeTestSupport;
import cn.aldenix.platform.ui.AboutActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.SettingActivity;
import cn.aldenix.platform.ui.fragment.MeFragment;

import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * T1: Me -> Settings -> About shows the app's version and the cache size, and clears the cache.
 */
public class SettingAboutTest extends HomeTestSupport {

    @Test
    public void aboutShowsVersionAndClearsTheCache() throws Exception {
        MainActivity main = login();
        File cached = new File(main.getCacheDir(), "pages/page.bin");
        // mkdirs() returns false when the directory already exists, so that case is accepted too.
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // setLength makes a file of exactly 3145728 bytes without writing its content, enough
            // for the size to read about 3 MB.
            f.setLength(3 * 1024 * 1024);
        }

        click(tab(main, MeFragment.class).getView(), R.id.view_setting);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting.getWindow().getDecorView(), R.id.view_about);
        AboutActivity about = follow(AboutActivity.class);
        View root = about.getWindow().getDecorView();
        TextView cache = root.findViewById(R.id.tv_cache);

        assertEquals("Aldenix 1.0.0", ((TextView) root.findViewById(R.id.tv_app_version)).getText().toString());
        // 3 MiB shows as 3.00M; two free decimals leave room for other files already in the cache.
        assertTrue(cache.getText().toString(), cache.getText().toString().matches("3\\.\\d\\dM"));

        click(root, R.id.view_cache);
        // Clearing updates the label at once, and an empty cache shows "0K".
        assertEquals("0K", cache.getText().toString());
        assertFalse(cached.exists());
    }
}
