package com.belvenia.belvenia.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeUtilTest {

    /** The pattern reads a 24-hour clock: noon is twelve hours after midnight. */
    @Test
    public void noonIsReadAsNoon() {
        long midnight = Long.parseLong(TimeUtil.getTime("2024年05月01日 00:00"));
        assertEquals(12 * 3600 * 1000L, Long.parseLong(TimeUtil.getTime("2024年05月01日 12:00")) - midnight);
    }
}
