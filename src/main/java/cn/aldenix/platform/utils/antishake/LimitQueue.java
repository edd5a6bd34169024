package cn.aldenix.platform.utils.antishake;

import java.util.LinkedList;
import java.util.List;

/**
 * 定长队列: when full, offering a new item drops the oldest.
 */
public class LimitQueue<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(e);
    }

    public List<E> getArrayList() {
        return queue;
    }
}
