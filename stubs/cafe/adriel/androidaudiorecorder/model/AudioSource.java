// Stand-in for the audio recorder library: where the sound is taken from.
package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private final int mSource;

    AudioSource(int source) {
        mSource = source;
    }

    public int getSource() {
        return mSource;
    }
}
