/*
 * Represents one customer tag along with its place in a grouped list, stored as a group index and
 * an index within that group, plus a selected flag. The copy constructor duplicates a tag with its
 * position but not its selection.
 */
package cn.aldenix.platform.bean;

/**
 * 客户标签
 */
public class CustomerTag {
    private Integer id;
    private String name;
    private String img;
    private boolean selected;
    /**
     * Together with groupItemPosition this locates the tag; for example, group 2, item 0 is the
     * first tag of the third group. Both default to 0, which is the same as the very first tag.
     */
    private int groupPosition;//所在标签组位置
    private int groupItemPosition;//组内位置

    /**
     * The no-argument constructor must be declared explicitly, because adding the copy constructor
     * removes the implicit default.
     */
    public CustomerTag() {
    }

    /**
     * Copies id, name, img and the two group positions; selected is left false.
     */
    public CustomerTag(CustomerTag tag) {
        this.id = tag.getId();
        this.name = tag.getName();
        this.img = tag.getImg();
        this.groupPosition = tag.getGroupPosition();
        this.groupItemPosition = tag.getGroupItemPosition();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
     * Sets both indices in one call so the pair is not left half updated. The one-argument
     * setGroupPosition changes only the group.
     */
    public void setGroupPosition(int groupPosition, int groupItemPosition) {
        this.groupPosition = groupPosition;
        this.groupItemPosition = groupItemPosition;
    }
}
