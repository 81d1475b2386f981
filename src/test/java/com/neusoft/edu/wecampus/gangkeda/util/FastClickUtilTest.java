package com.neusoft.edu.wecampus.gangkeda.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FastClickUtilTest {

    @Test
    public void clickWithinIntervalIsTooFastAndOneAfterItIsNot() throws InterruptedException {
        assertFalse(FastClickUtil.isTooFast(0L)); // no interval rejects it: the window starts now
        Thread.sleep(2);
        // The no-argument form's default interval must be longer than the 2 ms slept here.
        assertTrue(FastClickUtil.isTooFast());
        Thread.sleep(10);
        assertFalse(FastClickUtil.isTooFast(5L)); // past its interval: the window starts again
        Thread.sleep(2);
        // 2 ms after a window restarted falls inside an 800 ms interval.
        assertTrue(FastClickUtil.isTooFast(800));
    }
}
