package cn.aldenix.platform.utils.antishake;

/**
 * 一个点击标识的防抖状态
 */
public class OneClick {

    /**
     * 两次点击的最小间隔(ms)
     */
    private static final long CLICK_DELAY_TIME = 500;

    private final String methodName;
    private long lastClickTime = 0;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * True when this click follows the last accepted one too closely and should be dropped;
     * otherwise the click is accepted and its time kept.
     */
    public boolean check() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
