// Stand-in for the audio recorder library: builder that opens the recording screen.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.content.Intent;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

/**
 * record() starts AudioRecorderActivity for a result under the request code; the activity writes
 * the recording to the file path and answers RESULT_OK once it is saved.
 */
public class AndroidAudioRecorder {

    static final String EXTRA_FILE_PATH = "recorder.file_path";
    static final String EXTRA_COLOR = "recorder.color";
    static final String EXTRA_SOURCE = "recorder.source";
    static final String EXTRA_CHANNEL = "recorder.channel";
    static final String EXTRA_SAMPLE_RATE = "recorder.sample_rate";
    static final String EXTRA_AUTO_START = "recorder.auto_start";
    static final String EXTRA_KEEP_DISPLAY_ON = "recorder.keep_display_on";

    private final Activity mActivity;
    private String mFilePath;
    private int mColor = 0xFF333333;
    private int mRequestCode;
    private AudioSource mSource = AudioSource.MIC;
    private AudioChannel mChannel = AudioChannel.STEREO;
    private AudioSampleRate mSampleRate = AudioSampleRate.HZ_48000;
    private boolean mAutoStart;
    private boolean mKeepDisplayOn;

    private AndroidAudioRecorder(Activity activity) {
        mActivity = activity;
    }

    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    /**
     * Background colour of the recording screen.
     */
    public AndroidAudioRecorder setColor(int color) {
        mColor = color;
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(AudioSource source) {
        mSource = source;
        return this;
    }

    public AndroidAudioRecorder setChannel(AudioChannel channel) {
        mChannel = channel;
        return this;
    }

    public AndroidAudioRecorder setSampleRate(AudioSampleRate sampleRate) {
        mSampleRate = sampleRate;
        return this;
    }

    /**
     * Recording starts as soon as the screen opens.
     */
    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        mKeepDisplayOn = keepDisplayOn;
        return this;
    }

    public void record() {
        Intent intent = new Intent(mActivity, AudioRecorderActivity.class)
                .putExtra(EXTRA_FILE_PATH, mFilePath)
                .putExtra(EXTRA_COLOR, mColor)
                .putExtra(EXTRA_SOURCE, mSource)
                .putExtra(EXTRA_CHANNEL, mChannel)
                .putExtra(EXTRA_SAMPLE_RATE, mSampleRate)
                .putExtra(EXTRA_AUTO_START, mAutoStart)
                .putExtra(EXTRA_KEEP_DISPLAY_ON, mKeepDisplayOn);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
