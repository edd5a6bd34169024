/*
 * One reference tag for cards, carrying a name, a like count, a selected flag and its group and
 * in-group index. The EmployeeTag constructor copies all of these except selected.
 */
package cn.aldenix.platform.bean;

/**
 * 名片参考标签
 */
public class EmployeeTagItem {
    private String name;
    private int likeCount;
    /**
     * Selection state, false until set. It is not carried into an EmployeeTag built from this
     * item.
     */
    private boolean selected;
    private int groupPosition;
    private int groupItemPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getGroupItemPosition() {
        return groupItemPosition;
    }

    public void setGroupItemPosition(int groupItemPosition) {
        this.groupItemPosition = groupItemPosition;
    }

    /**
     * Sets the group and in-group index together; for example, (1, 3) is the fourth tag of the
     * second group.
     */
    public void setGroupPosition(int groupPosition, int groupItemPosition) {
        this.groupPosition = groupPosition;
        this.groupItemPosition = groupItemPosition;
    }
}
