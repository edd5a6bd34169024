/*
 * A single entry in the radar message list, carrying its action text, body, fold state and the
 * group of similar messages it stands for. getItemType lets a multi-type list adapter pick a
 * layout from the action, and task messages that name a share switch to the share type's own view
 * type.
 */
package cn.aldenix.platform.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RadarItem implements MultiItemEntity {
    private String action;//用于识别是哪一种消息
    private RadarBody body;
    private boolean isFold = true;//是否收缩(默认是收缩的)
    private Integer groupId;//用于识别是否是同1组或同1分类的消息
    private List<RadarItem> groupMessages;//类似此消息的集合
    private int size;//相似消息的数量

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public RadarBody getBody() {
        return body;
    }

    public void setBody(RadarBody body) {
        this.body = body;
    }

    public List<RadarItem> getGroupMessages() {
        return groupMessages;
    }

    public void setGroupMessages(List<RadarItem> groupMessages) {
        this.groupMessages = groupMessages;
    }

    @Override
    public int getItemType() {
        // A task message whose body names a share type takes that type's view type. Any other
        // item, and any task with a missing body, share or type, falls back to the action's view
        // type, which is SYSTEM's 600 for unknown or null actions.
        if (RadarAction.getEnum(action) == RadarAction.TASK) {
            if (body != null
                    && body.getShare() != null
                    && body.getShare().getType() != null) {//此信息是share任务下的子项信息
                return body.getShare().getType().getItemViewType();
            }
        }
        return RadarAction.getEnum(action).getItemViewType();
    }
}
