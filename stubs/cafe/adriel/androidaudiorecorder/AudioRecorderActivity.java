// Stand-in for the audio recorder library: the recording screen (views built in code).
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import java.io.IOException;

/**
 * Records with MediaRecorder into the given file (AAC in an MPEG-4 container, whatever the file
 * name says). "开始录音" starts, "停止并保存" stops and answers RESULT_OK. Leaving with back answers
 * RESULT_CANCELED (a recording in progress is stopped and what was recorded stays in the file).
 */
public class AudioRecorderActivity extends Activity {

    private static final String TAG = "AudioRecorderActivity";

    private String mFilePath;
    private AudioSource mSource;
    private AudioChannel mChannel;
    private AudioSampleRate mSampleRate;

    private MediaRecorder mRecorder;
    private TextView mStatus;
    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilePath = getIntent().getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
        mSource = (AudioSource) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_SOURCE);
        mChannel = (AudioChannel) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_CHANNEL);
        mSampleRate = (AudioSampleRate) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_SAMPLE_RATE);
        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_COLOR, 0xFF333333));
        mStatus = new TextView(this);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mStatus.setGravity(Gravity.CENTER);
        root.addView(mStatus, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mButton = new Button(this);
        mButton.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
        root.addView(mButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showIdle("点击开始录音");

        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_AUTO_START, false)) {
            startRecording();
        }
    }

    /**
     * The library records uncompressed WAV and offers playback before saving; this stub records
     * AAC with MediaRecorder and has only a start button and a stop-and-save button.
     */
    private void startRecording() {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(mSource.getSource());
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(mChannel.getChannels());
            recorder.setAudioSamplingRate(mSampleRate.getSampleRate());
            recorder.setOutputFile(mFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record to " + mFilePath, e);
            recorder.release();
            showIdle("无法录音");
            return;
        }
        mRecorder = recorder;
        mStatus.setText("正在录音…");
        mButton.setText("停止并保存");
    }

    private void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stopped too early: nothing usable was written
            Log.e(TAG, "stop failed", e);
            mRecorder.release();
            mRecorder = null;
            showIdle("录音太短");
            return;
        }
        mRecorder.release();
        mRecorder = null;
        // The library saves from a menu action after recording; this stub answers RESULT_OK as
        // soon as the stop succeeds.
        setResult(RESULT_OK);
        finish();
    }

    private void showIdle(String status) {
        mStatus.setText(status);
        mButton.setText("开始录音");
    }

    @Override
    protected void onDestroy() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
                // nothing recorded yet
            }
            mRecorder.release();
            mRecorder = null;
        }
        super.onDestroy();
    }
}
