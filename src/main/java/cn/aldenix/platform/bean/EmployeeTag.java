/*
 * A tag shown on a card, with its like count and its position in the reference tag groups. It can
 * be built from an EmployeeTagItem. Unlike EmployeeTagItem, it is Serializable, so a list of these
 * tags can be passed along.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 名片标签
 */
public class EmployeeTag implements Serializable {
    private String name;
    private int likeCount;//点赞数
    /**
     * The group index of the reference tag this one was built from. With groupItemPosition it
     * locates that EmployeeTagItem in the group lists.
     */
    private int groupPosition;
    private int groupItemPosition;

    public EmployeeTag() {
    }

    /**
     * Takes the name, like count and group positions of a reference tag.
     */
    public EmployeeTag(EmployeeTagItem item) {
        // The item's selected flag is not copied, because this class has no such field. A null
        // item throws NullPointerException on this first call.
        this.name = item.getName();
        this.likeCount = item.getLikeCount();
        this.groupPosition = item.getGroupPosition();
        this.groupItemPosition = item.getGroupItemPosition();
    }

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
     * Sets both indices together, while the one-argument setGroupPosition changes only the group.
     */
    public void setGroupPosition(int groupPosition, int groupItemPosition) {
        this.groupPosition = groupPosition;
        this.groupItemPosition = groupItemPosition;
    }
}
