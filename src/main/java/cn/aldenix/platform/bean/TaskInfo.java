/*
 * Summarizes tasks on the home page: a task id, an int count and one Task object.
 */
package cn.aldenix.platform.bean;

/**
 * 首页任务概况
 */
public class TaskInfo {
    /**
     * Long here, while RadarBody holds taskId as an Integer.
     */
    private Long taskId;
    private int taskCount;
    private Task task;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
