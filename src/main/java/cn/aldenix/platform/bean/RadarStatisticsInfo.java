/*
 * Holds one radar statistic: a string id, an int value, a float change and a comparison flag.
 */
package cn.aldenix.platform.bean;

/**
 * 雷达统计项
 */
public class RadarStatisticsInfo {
    private String id;
    private int value;
    private float changes;//环比变化
    /**
     * Kept separate from changes, which as a primitive float reads 0.0 when never set, so a zero
     * change and a missing one look the same without this flag.
     */
    private boolean hasCompare;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public float getChanges() {
        return changes;
    }

    public void setChanges(float changes) {
        this.changes = changes;
    }

    public boolean isHasCompare() {
        return hasCompare;
    }

    public void setHasCompare(boolean hasCompare) {
        this.hasCompare = hasCompare;
    }
}
