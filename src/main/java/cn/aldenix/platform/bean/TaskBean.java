/*
 * Holds one task: its type, description, sharing settings, start and end times, creator, and a
 * count string for each goal. getTargetSize turns these into the number of goals the task sets. If
 * is_specify_sharing is exactly "1", the answer is one. Otherwise it adds one for each of the four
 * any-sharing counts that is non-empty and nonzero. equals and hashCode both use id once it is
 * set, and fall back to object identity while it is null.
 */
package cn.aldenix.platform.bean;

import android.text.TextUtils;

public class TaskBean {
    private Long   id;
    private int    task_type;            //任务类型
    private String task_desc;            //任务描述
    private String is_specify_sharing;   //是否指定分享内容，1为是
    private String sharing_type;         //分享内容类型
    private String sharing_id;
    private TaskShareDesc sharing_desc;  //分享内容描述
    private long    starttime_t;         //开始时间
    private long    endtime_t;           //结束时间
    private String  createby_name;       //创建者名称
    private String  createby_avatar;     //创建者头像

    /**
     * Not read by getTargetSize: an assigned task counts as one goal whatever this holds.
     */
    private String total_specify_sharing;   //指定分享任务
    private String total_add_clue; //任意分享 增加线索条数任务
    private String total_arbitrarily_sharing; //任意分享 分享给一个朋友或群 任务
    private String total_get_tel;   // 任意分享 收到查看，收获电话 任务
    private String total_deal_order; // 任意分享 成交客户至少一份订单 任务

    /**
     * 目标数
     */
    public int getTargetSize() {
        int size = 0;
        // Calling equals on the constant side means a null flag gives false instead of throwing.
        // Any value other than exactly "1", such as null, "0" or " 1", falls to the per-goal
        // branch.
        boolean assigned = "1".equals(is_specify_sharing);
        if (assigned) {
            size = 1;
        } else {
            // TextUtils.isEmpty treats both null and "" as absent. Any other text must parse as an
            // int, or Integer.parseInt throws NumberFormatException; "2.0" or " 3" would throw.
            // Example: add_clue "3", arbitrarily_sharing "0", get_tel null and deal_order "1" give
            // 2. A negative count such as "-1" is nonzero, so it still counts.
            if (!TextUtils.isEmpty(total_add_clue) && Integer.parseInt(total_add_clue) != 0) {
                size++;
            }
            if (!TextUtils.isEmpty(total_arbitrarily_sharing) && Integer.parseInt(total_arbitrarily_sharing) != 0) {
                size++;
            }
            if (!TextUtils.isEmpty(total_get_tel) && Integer.parseInt(total_get_tel) != 0) {
                size++;
            }
            if (!TextUtils.isEmpty(total_deal_order) && Integer.parseInt(total_deal_order) != 0) {
                size++;
            }
        }
        // The result ranges from 0 to 4, and is always exactly 1 for an assigned task.
        return size;
    }

    public String getTotal_specify_sharing() {
        return total_specify_sharing;
    }

    public void setTotal_specify_sharing(String total_specify_sharing) {
        this.total_specify_sharing = total_specify_sharing;
    }

    public String getTotal_add_clue() {
        return total_add_clue;
    }

    public void setTotal_add_clue(String total_add_clue) {
        this.total_add_clue = total_add_clue;
    }

    public String getTotal_arbitrarily_sharing() {
        return total_arbitrarily_sharing;
    }

    public void setTotal_arbitrarily_sharing(String total_arbitrarily_sharing) {
        this.total_arbitrarily_sharing = total_arbitrarily_sharing;
    }

    public String getTotal_get_tel() {
        return total_get_tel;
    }

    public void setTotal_get_tel(String total_get_tel) {
        this.total_get_tel = total_get_tel;
    }

    public String getTotal_deal_order() {
        return total_deal_order;
    }

    public void setTotal_deal_order(String total_deal_order) {
        this.total_deal_order = total_deal_order;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getIs_specify_sharing() {
        return is_specify_sharing;
    }

    public void setIs_specify_sharing(String is_specify_sharing) {
        this.is_specify_sharing = is_specify_sharing;
    }

    public String getSharing_type() {
        return sharing_type;
    }

    public void setSharing_type(String sharing_type) {
        this.sharing_type = sharing_type;
    }

    public String getSharing_id() {
        return sharing_id;
    }

    public void setSharing_id(String sharing_id) {
        this.sharing_id = sharing_id;
    }

    public TaskShareDesc getSharing_desc() {
        return sharing_desc;
    }

    public void setSharing_desc(TaskShareDesc sharing_desc) {
        this.sharing_desc = sharing_desc;
    }

    public long getStarttime_t() {
        return starttime_t;
    }

    public void setStarttime_t(long starttime_t) {
        this.starttime_t = starttime_t;
    }

    public long getEndtime_t() {
        return endtime_t;
    }

    public void setEndtime_t(long endtime_t) {
        this.endtime_t = endtime_t;
    }

    public String getCreateby_name() {
        return createby_name;
    }

    public void setCreateby_name(String createby_name) {
        this.createby_name = createby_name;
    }

    public String getCreateby_avatar() {
        return createby_avatar;
    }

    public void setCreateby_avatar(String createby_avatar) {
        this.createby_avatar = createby_avatar;
    }

    @Override
    public boolean equals(Object obj) {

        // Starts from identity equality, which is the answer when obj is not a TaskBean or this
        // object's id is null.
        boolean result = super.equals(obj);
        if (obj instanceof TaskBean && id != null) {
            // The other bean's id may be null, and then the result is false. Two beans with the
            // same id are equal even when their other fields differ.
            result = id.equals(((TaskBean) obj).getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals: the id's hash when an id is set, otherwise the identity hash.
        return id != null ? id.hashCode() : super.hashCode();
    }
}
