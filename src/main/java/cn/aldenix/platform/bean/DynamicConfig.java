/*
 * Carries a single feature switch, which reads false until it is set.
 */
package cn.aldenix.platform.bean;

public class DynamicConfig {
    private boolean videoSwitch;//是否显示视频动态开关

    public boolean isVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(boolean videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
