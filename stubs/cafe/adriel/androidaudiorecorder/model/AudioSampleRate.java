// Stand-in for the audio recorder library: sampling rate of the recording.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    HZ_48000(48000);

    private final int mSampleRate;

    AudioSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public int getSampleRate() {
        return mSampleRate;
    }
}
