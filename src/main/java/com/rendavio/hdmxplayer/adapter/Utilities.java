package com.rendavio.hdmxplayer.adapter;

import java.util.Locale;

public class Utilities {

    /** Formats milliseconds as m:ss, or as h:mm:ss from one hour on. */
    public String milliSecondsToTimer(long milliseconds) {
        // Integer division drops partial seconds; for example 3599999 ms gives 59:59 and 3600000
        // gives 1:00:00.
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
