/*
 * Identifies one card evaluation, optionally with a display flag.
 */
package cn.aldenix.platform.bean.body;

/**
 * 评价置顶/展示/删除
 */
public class EvaluateBody {
    private int id;//评价id
    private Boolean display;//为空时不发送

    /**
     * Leaves display null, for calls that need only the id.
     */
    public EvaluateBody(int id) {
        this.id = id;
    }

    /**
     * The primitive argument is boxed into the field, so this form always sets display to true or
     * false, never null.
     */
    public EvaluateBody(int id, boolean display) {
        this.id = id;
        this.display = display;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }
}
