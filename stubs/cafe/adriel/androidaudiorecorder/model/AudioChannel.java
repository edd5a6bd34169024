// Stand-in for the audio recorder library: channel count of the recording.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel {
    STEREO(2);

    private final int mChannels;

    AudioChannel(int channels) {
        mChannels = channels;
    }

    public int getChannels() {
        return mChannels;
    }
}
