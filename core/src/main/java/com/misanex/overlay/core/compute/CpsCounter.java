/*
 * Counts clicks whose timestamps lie within the last second, keeping at most capacity timestamps
 * and overwriting the oldest.
 */
package com.misanex.overlay.core.compute;

/** Ring-buffer click counter yielding clicks in the last second. */
public final class CpsCounter {

    private final long[] timestamps;
    private int head;
    private int count;

    public CpsCounter() {
        this(64);
    }

    public CpsCounter(int capacity) {
        // The capacity is at least 8, and no more than that many clicks can be counted.
        this.timestamps = new long[Math.max(8, capacity)];
    }

    public void onClick(long nowMillis) {
        timestamps[head] = nowMillis;
        head = (head + 1) % timestamps.length;
        if (count < timestamps.length) count++;
    }

    public int cps(long nowMillis) {
        long cutoff = nowMillis - 1000L;
        int total = 0;
        for (int i = 0; i < count; i++) {
            // The order of slots does not matter for counting. With clicks at 500 and 1200,
            // cps(1500) has cutoff 500 and returns 1.
            if (timestamps[i] > cutoff) total++;
        }
        return total;
    }
}
