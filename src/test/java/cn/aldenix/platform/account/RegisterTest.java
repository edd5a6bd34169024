/*
 * Runs registration of an unknown phone from end to end. The register button leads to phone entry,
 * and the code read from the test server logs in. A user with no name and no company lands on the
 * profile screen, where an empty name is refused. An image is then fed back as the picker's
 * result, the upload dialog is awaited, and a name is entered before the join-company screen is
 * expected. Finally the stored user is found on the server by phone, and the test checks its name,
 * its avatar address and the bytes that address serves.
 */
package cn.aldenix.platform.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.EnterPhoneActivity;
import cn.aldenix.platform.ui.FillInUserInfoActivity;
import cn.aldenix.platform.ui.JoinCompanyActivity;
import cn.aldenix.platform.ui.PhoneCodeLoginActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3: a new phone registers, picks and uploads an avatar, gives its name, and is sent to join a company. */
public class RegisterTest extends AccountTestBase {

    /**
     * Image bytes kept as Base64 text. They are written to the cache as the picked file and later
     * compared byte for byte with what the avatar address serves.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Test
    public void newPhoneRegistersUpToJoinCompany() throws Exception {
        AccountStartActivity start = launch(AccountStartActivity.class);
        click(root(start), R.id.btn_register);
        EnterPhoneActivity enter = launch(EnterPhoneActivity.class, asked(EnterPhoneActivity.class));
        // The title is compared with the new_user_register resource, which shows this phone screen
        // was opened for registration.
        assertEquals(enter.getString(R.string.new_user_register), ((TextView) root(enter).findViewById(R.id.tv_title)).getText().toString());
        type(root(enter), R.id.edit_phone, "13900000009");

        PhoneCodeLoginActivity codeLogin = launch(PhoneCodeLoginActivity.class, asked(PhoneCodeLoginActivity.class));
        // The code is read from the server for this exact phone, so it is the one just sent.
        type(root(codeLogin), R.id.edit_code, server.lastCode("13900000009"));

        // no company and no name yet: the profile screen
        FillInUserInfoActivity fill = launch(FillInUserInfoActivity.class, asked(FillInUserInfoActivity.class));
        // Right after the code login, the phone the code went to is already cached on the user,
        // before any profile field is filled.
        assertEquals("13900000009", UserUtil.getInstance().getUserInfo().getWechatPhone());
        View page = root(fill);
        click(page, R.id.btn_next);
        waitToast("请输入姓名");

        // the picker (a stand-in) answers with the picked image, as it does after cropping
        click(page, R.id.view_avatar);
        // receiveResult below reuses this intent, so the picked image reaches the screen under
        // request code 1001.
        ShadowActivity.IntentForResult picker = shadowOf(fill).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1001, picker.requestCode);
        // The file is written before the result is delivered, because the media entry carries only
        // its path and size.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(PNG);
        }
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(picked.getAbsolutePath(), PNG.length));
        // The result is a list of BaseMedia under Boxing.EXTRA_RESULT, the shape the picker
        // library hands back.
        shadowOf(fill).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        // The latest dialog right after the result is taken as the upload's progress, so waiting
        // for it to hide waits for the upload to end.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        waitFor("the upload", () -> !progress.isShowing());

        type(page, R.id.edit_name, "周杰");
        // AntiShake drops a second tap on the same button within 500 ms of the wall clock
        Thread.sleep(600);
        click(page, R.id.btn_next);
        asked(JoinCompanyActivity.class);

        JSONObject user = null;
        // Scans every stored user and keeps the last one with this phone; if none matches, user
        // stays null and the next assertion fails.
        for (Object o : server.list("users")) {
            if ("13900000009".equals(((JSONObject) o).getString("phone"))) user = (JSONObject) o;
        }
        assertNotNull(user);
        assertEquals("周杰", user.getString("name"));
        String avatar = user.getString("avatar");
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.getHttpPort() + "/files/"));
        // the address the app built serves back the bytes that were picked
        assertArrayEquals(PNG, read(new URL(avatar)));
        assertEquals("周杰", UserUtil.getInstance().getUserInfo().getName());
    }

    /**
     * Reads the whole stream in 4096-byte chunks until read returns -1, and try-with-resources
     * closes the stream afterwards.
     */
    private static byte[] read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
