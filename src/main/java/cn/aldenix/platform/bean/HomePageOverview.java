/*
 * Groups the home page headline numbers (card shares, case base entries and brochures) with a
 * TaskInfo for the task section. The counts are ints that default to 0, and task stays null until
 * set, so readers must allow for a missing task.
 */
package cn.aldenix.platform.bean;

public class HomePageOverview {
    private int cardShareCount;
    private int caseBaseCount;
    private int brochureCount;
    private TaskInfo task;

    public TaskInfo getTask() {
        return task;
    }

    public void setTask(TaskInfo task) {
        this.task = task;
    }

    public int getBrochureCount() {
        return brochureCount;
    }

    public void setBrochureCount(int brochureCount) {
        this.brochureCount = brochureCount;
    }

    public int getCardShareCount() {
        return cardShareCount;
    }

    public void setCardShareCount(int cardShareCount) {
        this.cardShareCount = cardShareCount;
    }

    public int getCaseBaseCount() {
        return caseBaseCount;
    }

    public void setCaseBaseCount(int caseBaseCount) {
        this.caseBaseCount = caseBaseCount;
    }
}
