package com.teltelin.adsdk.utils;

import java.util.Locale;

/**
 * Formats the remaining watch time shown in the ad screen's timer text.
 */
public class DateFormatter {

    /**
     * Under a minute gives "25 seconds" (or "1 second"); longer times give minutes and seconds,
     * e.g. "1:05".
     */
    public static String format(int seconds) {
        if (seconds < 60) {
            return seconds == 1 ? "1 second" : seconds + " seconds";
        }
        // 125 gives "2:05"; 0 gives "0 seconds", and a negative value also takes the first branch.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
