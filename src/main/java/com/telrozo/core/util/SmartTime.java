package com.telrozo.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time of day in 12-hour form, split into the time ("7:30") and "AM"/"PM".
 */
public class SmartTime {
    public String time;
    public String ampm;

    /**
     * Fills time and ampm from the date, in the device's time zone.
     */
    public void formatTime(Date date) {
        time = new SimpleDateFormat("h:mm", Locale.ENGLISH).format(date);
        ampm = new SimpleDateFormat("a", Locale.ENGLISH).format(date).toUpperCase(Locale.ENGLISH);
    }
}
