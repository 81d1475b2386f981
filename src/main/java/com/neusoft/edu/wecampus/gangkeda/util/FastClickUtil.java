/*
 * Suppresses repeated clicks through one static timestamp shared by all three overloads. A call
 * made within the interval after the last accepted call is reported as too fast and leaves the
 * timestamp unchanged. Any other call stores the current time and returns false.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

public class FastClickUtil {
    private static long lastTime;
    private static final long INTERVAL = 800;//快速点击间隔

    public static boolean isTooFast() {
        long delta = System.currentTimeMillis() - lastTime;
        // The first call always passes because lastTime starts at 0, and a delta of zero or less
        // is also accepted. Calls at 1000 and 1500 ms give a delta of 500, which is below 800, so
        // the second call counts as too fast.
        if (0 < delta && delta < INTERVAL) return true;
        else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }

    public static boolean isTooFast(long time) {
        long delta = System.currentTimeMillis() - lastTime;
        if (0 < delta && delta < time) return true;
        else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }

    public static boolean isTooFast(int time) {
        long delta = System.currentTimeMillis() - lastTime;
        if (0 < delta && delta < time) return true;
        else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }
}
