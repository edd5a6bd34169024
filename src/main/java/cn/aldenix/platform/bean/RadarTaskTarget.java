/*
 * Holds the target counts for a radar task, each an Integer that stays null when that target is
 * not set.
 */
package cn.aldenix.platform.bean;

public class RadarTaskTarget {
    //分享1次(可能是转发的文件中指定的 也可能是小程序中的任一文件)
    private Integer numberOfShareAppointed;
    private Integer numberOfShareAny;
    private Integer numberOfNewClues;
    private Integer numberOfNewPhones;
    private Integer numberOfNewOrders;

    public Integer getNumberOfShareAppointed() {
        return numberOfShareAppointed;
    }

    public void setNumberOfShareAppointed(Integer numberOfShareAppointed) {
        this.numberOfShareAppointed = numberOfShareAppointed;
    }

    public Integer getNumberOfNewClues() {
        return numberOfNewClues;
    }

    public void setNumberOfNewClues(Integer numberOfNewClues) {
        this.numberOfNewClues = numberOfNewClues;
    }

    public Integer getNumberOfShareAny() {
        return numberOfShareAny;
    }

    public void setNumberOfShareAny(Integer numberOfShareAny) {
        this.numberOfShareAny = numberOfShareAny;
    }

    public Integer getNumberOfNewPhones() {
        return numberOfNewPhones;
    }

    public void setNumberOfNewPhones(Integer numberOfNewPhones) {
        this.numberOfNewPhones = numberOfNewPhones;
    }

    public Integer getNumberOfNewOrders() {
        return numberOfNewOrders;
    }

    public void setNumberOfNewOrders(Integer numberOfNewOrders) {
        this.numberOfNewOrders = numberOfNewOrders;
    }

    /**
     * Counts how many targets are set. If a designated share count is present the answer is 1,
     * whatever else is set. Otherwise each non-null value among clues, phones, any-share and
     * orders adds 1, zero included, so clues=3 and orders=0 give 2, and all null gives 0.
     */
    public int getTargetSize() {
        int size = getNumberOfShareAppointed() == null ? (getNumberOfNewClues() == null ? 0 : 1) + (getNumberOfNewPhones() == null ? 0 : 1)
                + (getNumberOfShareAny() == null ? 0 : 1) + (getNumberOfNewOrders() == null ? 0 : 1) : 1;
        return size;
    }
}
