/*
 * Throttles repeated actions per key: the key's string form is matched against OneClick entries in
 * a shared LimitQueue of capacity 20, a new entry is queued on first use, and the answer comes
 * from that entry's check().
 */
package cn.aldenix.platform.utils.antishake;

/**
 * 功能：防抖动
 */

public class AntiShake {
    public static int DEFAULT = 135;//默认阀值
    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    /**
     * 传入一个对象
     * 每个对象的检查都不会被其他对象的检查影响
     */
    public static boolean check(Object obj) {
        // With null, the caller's method name becomes the key (stack index 2 sits above
        // getStackTrace and check).
        if (obj == null) obj = Thread.currentThread().getStackTrace()[2].getMethodName();
        for (OneClick oneClick : queue.getArrayList())
            if (oneClick.getMethodName().equals(obj.toString()))
                return oneClick.check();
        OneClick newOne = new OneClick(obj.toString());
        queue.offer(newOne);
        return newOne.check();
    }


    /**
     * 不传参数
     * 以DEFAULT作为共用的标识
     */
    public static boolean check() {
        // The shared key is the text "135", so check(135) uses the same entry as this method.
        String methodName = String.valueOf(DEFAULT);
        for (OneClick oneClick : queue.getArrayList())
            if (oneClick.getMethodName().equals(methodName))
                return oneClick.check();
        OneClick newOne = new OneClick(methodName);
        queue.offer(newOne);
        return newOne.check();
    }


}
