/*
 * Holds one mall statistic as a float together with its change against last week. hasCompare
 * starts true, so comparison is on unless it is set to false.
 */
package cn.aldenix.platform.bean;

public class RadarMall {
    private float value;
    private float changes;//较上周几
    private boolean hasCompare = true;//比较

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isHasCompare() {
        return hasCompare;
    }

    public void setHasCompare(boolean hasCompare) {
        this.hasCompare = hasCompare;
    }

    public float getChanges() {
        return changes;
    }

    public void setChanges(float changes) {
        this.changes = changes;
    }
}
