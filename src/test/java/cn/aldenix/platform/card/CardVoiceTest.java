/*
 * Gives the card a stored voice greeting and makes Robolectric's media player report a length for
 * it. The editor is then expected to show the greeting and its time. The test then runs the record
 * flow: the editor asks for the recorder with a target path, the recorder activity is launched
 * with that same request, and its result is handed back. Afterwards the screen and the server
 * record are unchanged.
 */
package cn.aldenix.platform.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import cafe.adriel.androidaudiorecorder.AudioRecorderActivity;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardEditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B8: the card editor shows the voice greeting with its length from the player, and a new one is
 * recorded with the recorder stand-in; the editor does nothing with the recording it gets back.
 */
public class CardVoiceTest extends CardTestBase {

    @Test
    public void voiceIsShownAndANewOneRecorded() throws Exception {
        card().put("audio", "/files/voice-300.mp3");
        // Every source the player opens reports 2500 ms, which the editor shows as `3"`.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        BusinessCardEditActivity edit = openEditor();
        View root = root(edit);
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_voice_show).getVisibility());
        // The player prepares asynchronously, so the label is read after a short wait.
        pass(100);
        assertEquals("3\"", text(root, R.id.tv_voice_time));
        assertEquals(View.GONE, root.findViewById(R.id.loading_voice).getVisibility());

        click(root, R.id.tv_record);
        Intent request = asked(AudioRecorderActivity.class);
        // The request names the file the recorder writes to.
        assertTrue(request.getStringExtra("recorder.file_path").endsWith("/recorded_audio.wav"));
        AudioRecorderActivity recorder = launch(AudioRecorderActivity.class, request);
        // The recorder screen's only button stops the recording and saves it. The first `Button`
        // found is that one.
        Button stop = find(root(recorder), Button.class, v -> true);
        assertEquals("停止并保存", stop.getText().toString());
        stop.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        giveResult(recorder, edit);

        // After the result, the old greeting and its time still show, and the server's `audio` is
        // untouched.
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_voice_show).getVisibility());
        assertEquals("3\"", text(root, R.id.tv_voice_time));
        assertTrue(card().getString("audio").endsWith("/files/voice-300.mp3"));
    }
}
