/*
 * Describes one home page task with a type code, a description and start and end times.
 */
package cn.aldenix.platform.bean;

/**
 * 首页任务
 */
public class Task {
    /**
     * A string, so compare with "0" using equals, not with the number 0.
     */
    private String taskType;//0=紧急
    private String taskDesc;
    /**
     * Boxed Long times, null when unset; nothing here checks that start precedes end.
     */
    private Long starttime;
    private Long endtime;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }
}
