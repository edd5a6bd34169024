package cn.aldenix.platform.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.aldenix.platform.AppTestSupport;

/**
 * The README's start command: runs the app as its host would, from the manifest's launcher, first
 * logged out, then (after a user's login on the account screen) as a cold start logged in, and
 * writes a screenshot of each screen reached to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestSupport {

    @Test
    public void start() throws Exception {
        screenshot(startApp(), "start-logged-out");
        login();
        coldStart();
        Activity main = startApp();
        long until = System.currentTimeMillis() + 3000;
        waitFor("the main screen's data", () -> System.currentTimeMillis() > until);
        screenshot(main, "start-logged-in");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
