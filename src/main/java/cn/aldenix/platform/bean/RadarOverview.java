/*
 * Has the same shape as RadarMall but with an int count: a number, its change against last week as
 * a float, and a hasCompare flag that starts true until set false.
 */
package cn.aldenix.platform.bean;

public class RadarOverview {
    private int number;
    private float changes;//较上周几
    private boolean hasCompare = true;//比较

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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
