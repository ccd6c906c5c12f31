/*
 * Static helpers turn server timestamp strings and Date values into display text, relative ages,
 * countdowns and day-level dates. Timestamp strings of the form date T time Z first pass through
 * formatDateString, which removes the T and the trailing Z. They are then parsed either as GMT
 * (parseStringToDate, which feeds getTimeSince) or as local time shifted by the current zone and
 * DST offsets (parse, parseGame). Other methods truncate dates to midnight, pick the match nearest
 * to now, step a date by one day, or read a stored prompt date from SettingsManager.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telrozo.core.data.Match;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DateUtils {
    public final static String DISPLAY_DATE_FORMAT = "EEE d MMM, hh:mm a";

    /**
     * English month names indexed by Calendar.MONTH, from 0 for January to 11 for December. parse
     * uses them so its month names do not depend on the default locale.
     */
    private static final String[] month = { "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December" };

    public static String parseDateString(String dtStr, String df, String lDf) {
        String parsedDtStr = "";
        // df and lDf are reassigned here, so the input is always read as yyyy-MM-dd and written as
        // full weekday, short month and day. Unparseable input is logged and the empty string is
        // returned.
        df = "yyyy-MM-dd";
        lDf = "EEEE, MMM d";
        SimpleDateFormat formatter = new SimpleDateFormat(df);
        Date date;
        try {
            date = formatter.parse(dtStr);
            SimpleDateFormat lFormatter = new SimpleDateFormat(lDf);
            parsedDtStr = lFormatter.format(date);
        } catch (Exception e) {
            Timber.e(e, "Can't parse date");
        }

        return parsedDtStr;
    }

    public static Date parseStringToDate(String createdTime) {
        // Appending GMT makes the Z pattern read the text as UTC: a value ending T10:30:00Z
        // becomes date 10:30:00 GMT. Null or empty input reduces to just GMT, fails to parse and
        // returns null.
        String datePart = formatDateString(createdTime) + " GMT";
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        try {
            return parser.parse(datePart);
        } catch (ParseException e) {
            Timber.e(e, "");
        }
        return null;
    }

    public static Date parseStringOnlyToDate(String createdTime) {
        // Parses to midnight in the default time zone; a ParseException is logged and null is
        // returned.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return parser.parse(createdTime);
        } catch (ParseException e) {
            Timber.e(e, "");
        }
        return null;
    }

    /**
     * Parses date into string based on given format
     */
    public static String createStringFromDate(final Date date,
                                              final String format) {

        // The formatter is built outside the try, so an invalid pattern throws to the caller. A
        // zero epoch time yields TBC, and a null date throws inside the try and yields error.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateString = "error";
        try {
            if (date.getTime() == 0) {
                dateString = "TBC";
            } else {
                dateString = sdf.format(date);
            }
        } catch (final Exception e) {
            Timber.e(e, "");
        }

        return dateString;
    }

    public static String parse(String createdTime) {
        Calendar date = Calendar.getInstance();

        // If parsing fails, the calendar keeps the current time, so the text then shows now rather
        // than the input.
        String sDate = formatDateString(createdTime);
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date out = input.parse(sDate);
            // The stripped Z marks UTC, but the text was parsed in the default zone, so the zone
            // and DST offsets of the current moment are added to reach local wall time. With a +2
            // hour zone and no DST, 10:00 becomes 12:00.
            date.setTime(new java.util.Date(out.getTime()+date.get(Calendar.ZONE_OFFSET)+date.get(Calendar.DST_OFFSET)));
        } catch (ParseException e) {
            Timber.e(e, "");
        }

        SmartTime smartT = new SmartTime();
        // time and ampm are read from SmartTime after formatTime is given the shifted date.
        smartT.formatTime(date.getTime());

        // Builds month name, day, comma and year, then a dash and the time with its am/pm marker.
        String s = month[date.get(Calendar.MONTH)] + " " +
                date.get(Calendar.DAY_OF_MONTH) + ", " +
                date.get(Calendar.YEAR);
        s += " - " + smartT.time + " " + smartT.ampm;
        return s;
    }

    public static String formatDateString(String createdTime) {
        String returnText = "";

        if ((null != createdTime) && (createdTime.length() > 0)) {
            // Expects date and time joined by T plus one trailing character such as Z; a value
            // ending T10:30:00Z becomes date 10:30:00. A non-empty value without a T throws
            // ArrayIndexOutOfBoundsException, and null or empty yields the empty string.
            String dateTime[] = createdTime.split("T");
            createdTime = dateTime[0] + " " + dateTime[1];

            // Remove "Z" at the end of the string
            returnText = createdTime.substring(0, createdTime.length() - 1);
        }

        return returnText;
    }

    public static String parseGame(String createdTime) {
        Calendar date = Calendar.getInstance();

        // Same UTC-to-local shift as parse, and on failure the current time is shown instead.
        String sDate = formatDateString(createdTime);
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date out = input.parse(sDate);
            date.setTime(new java.util.Date(out.getTime()+date.get(Calendar.ZONE_OFFSET)+date.get(Calendar.DST_OFFSET)));
        } catch (ParseException e) {
            Timber.e(e, "");
        }

        SmartTime smartT = new SmartTime();
        smartT.formatTime(date.getTime());

        String s = "";

        // The parsing formatter is reused with a new pattern of weekday, two-digit day and short
        // month, and the SmartTime text follows the comma.
        input.applyPattern("EEE dd MMM, ");

        s = input.format(date.getTime());
        s += smartT.time + " " + smartT.ampm;
        return s;
    }

    public static String getTimeFromMillis(final long time) {
        // Minutes and seconds are each taken modulo 60 and whole hours are dropped: 3,725,000 ms
        // is 62 minutes and 3,725 seconds, giving 02:05.
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1)
        );
    }

    public static String getTimeSince(String createdTime) {
        try {
            // A null from parseStringToDate throws here and is caught, so unparseable input
            // returns the empty string.
            Date date = DateUtils.parseStringToDate(createdTime);
            long parsedTime = date.getTime();
            return getTimeSince(new Date(parsedTime));
        } catch (Exception e) {
            Timber.e(e, "Can't format time");
        }

        return "";
    }

    public static String getTimeSince(Date createdTime) {
        if(createdTime == null) {
            return "";
        }

        Date now = new Date();
        // Elapsed whole seconds; a createdTime in the future gives a negative value and lands in
        // the first branch.
        int secs = (int) ((now.getTime() - createdTime.getTime()) / 1000);
        // Each branch divides by its unit and truncates, so 119 seconds reads 1 min ago and
        // 172,800 seconds reads 2 days ago. From 7 days on, whole weeks are shown.
        if (secs < 60) {
            return "Less Than a minute Ago";
        } else if (secs < 60 * 60) {
            int mins = secs / 60;
            if (mins == 1) {
                return mins + " min ago";
            } else {
                return mins + " mins ago";
            }
        } else if (secs < 60 * 60 * 24) {
            int hours = secs / (60 * 60);
            if (hours == 1) {
                return hours + " hour ago";
            } else {
                return hours + " hours ago";
            }
        } else if (secs < 60 * 60 * 24 * 7) {
            int days = secs / (60 * 60 * 24);
            if (days == 1) {
                return days + " day ago";
            } else {
                return days + " days ago";
            }
        } else {
            int weeks = secs / (60 * 60 * 24 * 7);
            if (weeks == 1) {
                return weeks + " week ago";
            } else {
                return weeks + " weeks ago";
            }
        }
    }

    public static String createCountDownString(long time) {

        // Hours are not wrapped; only minutes and seconds are reduced within their hour and
        // minute. 3,725,000 ms gives 01:02:05, and 90,000,000 ms gives 25:00:00.
        String hms = "" + String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));

        return hms;
    }

    /**
     * Takes a List of Match and returns the one
     * whose Date is nearest to the current Date
     */
    public static Match getNearestDateMatch(List<Match> dates) {

        // Distance from now is absolute, so past and future matches count alike. On a tie the
        // lower index wins, because only a strictly smaller difference replaces the current one.
        // An empty list makes dates.get(0) throw, as do a null list or a null match date; each
        // case is caught, logged and returns null.
        try {
            Calendar currCal = Calendar.getInstance();
            Date currentDate = currCal.getTime();
            long currentTime = currentDate.getTime();

            // -1 marks that nothing has been scored yet, so the first match always becomes the
            // candidate.
            long nearestTimeDiff = -1;
            long nearestTime;
            long dateInMillis;

            int matchPosition = 0;
            for (int i = 0; i < dates.size(); i++) {
                Date date = dates.get(i).getDateTime();
                dateInMillis = date.getTime();
                nearestTime = Math.abs(dateInMillis - currentTime);

                if (nearestTimeDiff == -1) {
                    nearestTimeDiff = nearestTime;
                    matchPosition = i;
                } else {
                    if (nearestTime < nearestTimeDiff) {
                        nearestTimeDiff = nearestTime;
                        matchPosition = i;
                    }
                }
            }

            return dates.get(matchPosition);
        } catch (Exception e) {
            Timber.e("Match is null -- " + e);
        }
        return null;
    }

    /**
     * Gets a new Date object that sets
     * the time to 00:00:00:0000
     */
    public static Date getZeroTimeDate(Date date) {
        Date result = date;
        // Truncation uses the default time zone, so the result is local midnight of that day; the
        // input date object is not changed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        result = calendar.getTime();

        return result;
    }

    public static Date getPreferenceDate(Context ctx, Date currDate, boolean isStream) {

        String prefDateString;
        Date prefDate = null;
        try {
            if (isStream) {
                prefDateString = SettingsManager.getPromptViewDate(ctx);
            } else {
                prefDateString = SettingsManager.getNewsPromptViewDate(ctx);
            }

            // isStream picks which stored value is read. A stored yyyy-MM-dd string parses to
            // local midnight, and an unparseable one prints its stack trace and returns null.
            if (!TextUtils.isEmpty(prefDateString)) {
                prefDate = new SimpleDateFormat("yyyy-MM-dd").parse(prefDateString);
            } else {

                Calendar cal = Calendar.getInstance();
                cal.setTime(currDate);

                // With nothing stored, the fallback is midnight of the day before currDate, so
                // 14:00 on one day becomes 00:00 of the previous day.
                cal.add(Calendar.DAY_OF_MONTH, -1);

                // Set time to 00:00 for comparison
                // with other list items that don't have times.
                prefDate = DateUtils.getZeroTimeDate(cal.getTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return prefDate;
    }

    public Date incrementDateByOne(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year, so the last day of a month becomes the
        // first of the next.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    public Date decrementDateByOne(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Same roll-over as incrementDateByOne, in the other direction.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime();
    }

    /**
     * Parses current calendar date and return parsed date
     *
     * @param date date
     * @return date parsed in format
     */
    public static Date parseCurrentCalendarDateOnly(final Date date) {

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

        Date returnDate = null;
        try {
            // Formatting and then parsing with the date-only pattern drops the time, giving local
            // midnight of the same day.
            String formattedDate = input.format(date);
            returnDate = input.parse(formattedDate);
        } catch (ParseException e) {
            Timber.e(e, "");
        }

        return returnDate;
    }

    public static String getMonthNameFromMonthNumber(final String monthNumberStr) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before the month so that, on a date such as the 31st, a shorter month does
        // not roll into the next one. For example, 3 gives index 2 and the default locale's name
        // for March; non-numeric input throws NumberFormatException.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, Integer.parseInt(monthNumberStr) - 1);
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");

        return month_date.format(cal.getTime());
    }

}
