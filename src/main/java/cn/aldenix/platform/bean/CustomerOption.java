/*
 * Describes one selectable customer option by id, drawable resource id, name and description, with
 * no logic beyond getters and setters.
 */
package cn.aldenix.platform.bean;

public class CustomerOption {
    private int optionId;
    /**
     * A primitive int, so an option with no icon reads 0 until set.
     */
    private int optionResId;
    private String optionName;
    private String desc;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getOptionResId() {
        return optionResId;
    }

    public void setOptionResId(int optionResId) {
        this.optionResId = optionResId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
