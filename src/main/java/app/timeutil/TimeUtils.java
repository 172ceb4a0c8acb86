/*
 * Date and time helpers for time filter labels and keys, built around the current London time
 * rounded down to a five-minute slot by getRoundedNow. The formatters compare a Calendar against
 * that slot to choose between the app's "today" or "now" strings and a written-out day and month.
 * Hours are left unpadded and minutes are padded to two digits. toKey and parseDateTime convert a
 * Calendar to and from a yyyyMMddHHmm key with a zero-based month. isSameRoundedTime, and every
 * method that calls it (directly or through isNow), rounds down the minutes of the Calendars
 * passed in.
 */
package app.timeutil;

import android.app.Application;

import com.avantiwestcoast.R;
import base.BaseApplication;

import date.DateFormatter;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Each constant is computed from the one above at class initialisation: 60 × 1000 = 60,000 ms
     * per minute, 3,600,000 per hour and 86,400,000 per day.
     */
    public static long MILLIS_PER_SECOND =  1000;
    public static long MILLIS_PER_MINUTE =  60 * MILLIS_PER_SECOND;
    public static long MILLIS_PER_HOUR =  60 * MILLIS_PER_MINUTE;
    public static long MILLIS_PER_DAY =  24 * MILLIS_PER_HOUR;

    /**
     * Parses a yyyyMMddHHmm string, with a zero-based month as written by toKey,
     * into a London calendar.
     */

    public static Calendar parseDateTime(final String timeString) {

        // Fixed offsets: characters 0-3 hold the year, 4-5 the month, 6-7 the day, 8-9 the hour
        // and 10-11 the minute. A string shorter than twelve characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        final int year = Integer.valueOf(timeString.substring(0, 4));
        final int month = Integer.valueOf(timeString.substring(4, 6));
        final int day = Integer.valueOf(timeString.substring(6, 8));
        final int hour = Integer.valueOf(timeString.substring(8, 10));
        final int minutes = Integer.valueOf(timeString.substring(10, 12));


        // Starting from the rounded London now leaves seconds and milliseconds at zero and fixes
        // the time zone; every other field is overwritten below.
        final Calendar today = getRoundedNow();

        // The month goes straight into Calendar, which counts months from zero, so a key from
        // toKey reads back as the same month.
        today.set(year, month, day);
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, minutes);
        return today;
    }

    /**
     * Builds "<day name>, D <month name> YYYY", with the day of the month unpadded.
     */
    public static String formatDateLong(final Calendar day) {
        final StringBuilder builder = new StringBuilder();
        builder.append(DateFormatter.format(day.getTime(), DateFormatter.DAY_NAME_PATTERN));
        builder.append(", ");
        builder.append(day.get(Calendar.DAY_OF_MONTH));
        builder.append(" ");
        builder.append(DateFormatter.format(day.getTime(), DateFormatter.MONTH_NAME_PATTERN));
        builder.append(" ");
        builder.append(day.get(Calendar.YEAR));
        return builder.toString();
    }

    /**
     * Gives "<today string>, H:MM" when dateTime falls on the same calendar day as the London now,
     * and "D <month name>, H:MM" otherwise. For example, 9 hours and 5 minutes prints as 9:05,
     * since only the minutes are padded.
     */
    public static String formatShortTime(final Calendar dateTime) {
        final Calendar currentDateTime = getRoundedNow();
        // Each calendar's fields are read in that calendar's own time zone, so a dateTime held in
        // another zone is compared by its local date.
        final boolean sameDay = (currentDateTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR)
                && currentDateTime.get(Calendar.MONTH) == dateTime.get(Calendar.MONTH)
                && currentDateTime.get(Calendar.DAY_OF_MONTH)
                == dateTime.get(Calendar.DAY_OF_MONTH));
        String minutes = padTwoDigits(String.valueOf(dateTime.get(Calendar.MINUTE)));

        final StringBuilder str = new StringBuilder();
        if (sameDay) {
            str.append(BaseApplication.getInstance().getString(R.string.time_filter_today));
        } else {
            str.append(dateTime.get(Calendar.DAY_OF_MONTH));
            str.append(" ");
            str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.MONTH_NAME_PATTERN));
        }
        str.append(", ");
        str.append(dateTime.get(Calendar.HOUR_OF_DAY));
        str.append(":");
        str.append(minutes);

        return str.toString();
    }



    public static String formatArrivalOrDeparture(final Calendar dateTime, boolean leaving) {

        final Calendar currentDateTime = getRoundedNow();
        // Returns the "now" string when both times fall in the same five-minute slot. This call
        // also rounds dateTime's minutes down in place, so 14:37 later prints as 14:35.
        if (TimeUtils.isSameRoundedTime(dateTime, currentDateTime)) {
            return BaseApplication.getInstance().getString(R.string.time_filter_now);
        }

        final boolean sameDay = (currentDateTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR)
                && currentDateTime.get(Calendar.MONTH) == dateTime.get(Calendar.MONTH)
                && currentDateTime.get(Calendar.DAY_OF_MONTH)
                == dateTime.get(Calendar.DAY_OF_MONTH));
        String minutes = padTwoDigits(String.valueOf(dateTime.get(Calendar.MINUTE)));

        final StringBuilder str = new StringBuilder();
        // Only arrivals get a prefix; departures start directly with the day.
        if (!leaving) {
            str.append(BaseApplication.getInstance().getString(R.string.time_filter_arriving));
            str.append(" ");
        }

        if (sameDay) {
            str.append(BaseApplication.getInstance().getString(R.string.time_filter_today));
        } else {
            str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.DAY_NAME_PATTERN));
            str.append(" ");
            str.append(dateTime.get(Calendar.DAY_OF_MONTH));
            str.append(" ");
            str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.MONTH_NAME_PATTERN));
        }
        str.append(", ");
        str.append(dateTime.get(Calendar.HOUR_OF_DAY));
        str.append(":");
        str.append(minutes);

        return str.toString();
    }

    /**
     * Produces the same day text as formatArrivalOrDeparture, but with no "now" check and no
     * arriving prefix, so it leaves dateTime unchanged.
     */
    public static String formatDayTime(final Calendar dateTime) {
        final Calendar currentDateTime = getRoundedNow();
        final boolean sameDay = (currentDateTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR)
                && currentDateTime.get(Calendar.MONTH) == dateTime.get(Calendar.MONTH)
                && currentDateTime.get(Calendar.DAY_OF_MONTH)
                == dateTime.get(Calendar.DAY_OF_MONTH));
        String minutes = padTwoDigits(String.valueOf(dateTime.get(Calendar.MINUTE)));

        final StringBuilder str = new StringBuilder();
        if (sameDay) {
            str.append(BaseApplication.getInstance().getString(R.string.time_filter_today));
        } else {
            str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.DAY_NAME_PATTERN));
            str.append(" ");
            str.append(dateTime.get(Calendar.DAY_OF_MONTH));
            str.append(" ");
            str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.MONTH_NAME_PATTERN));
        }
        str.append(", ");
        str.append(dateTime.get(Calendar.HOUR_OF_DAY));
        str.append(":");
        str.append(minutes);

        return str.toString();
    }

    public static String getTimeOptionLabel(Calendar dateTime, boolean leaving) {
        final Application app = BaseApplication.getInstance();

        // A null time counts as now; otherwise isNow rounds dateTime's minutes down to five before
        // formatShortTime reads them.
        if (dateTime == null || isNow(dateTime)) {
            if (leaving) {
                return app.getString(R.string.time_filter_leaving_option,
                        app.getString(R.string.time_filter_now));
            } else {
                return app.getString(R.string.time_filter_arriving_option,
                        app.getString(R.string.time_filter_now));
            }
        }

        final String shortTime = formatShortTime(dateTime);
        if (leaving) {
            return app.getString(R.string.time_filter_leave_option, shortTime);
        } else {
            return app.getString(R.string.time_filter_arrive_option, shortTime);
        }
    }

    public static String getTimeLabelWithDate(Calendar dateTime) {
        final Application app = BaseApplication.getInstance();

        // Null or now yields the leaving "now" option; this method has no arriving variant.
        if (dateTime == null || isNow(dateTime)) {
            return app.getString(R.string.time_filter_leaving_option,
                    app.getString(R.string.time_filter_now));
        } else {
            final Calendar currentDateTime = getRoundedNow();
            final boolean sameDay = (currentDateTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR)
                    && currentDateTime.get(Calendar.MONTH) == dateTime.get(Calendar.MONTH)
                    && currentDateTime.get(Calendar.DAY_OF_MONTH)
                    == dateTime.get(Calendar.DAY_OF_MONTH));

            if (sameDay) {
                return formatShortTime(dateTime);
            } else {
                final StringBuilder str = new StringBuilder();
                str.append(DateFormatter.format(dateTime.getTime(), DateFormatter.DAY_NAME_PATTERN));
                str.append(" ");
                // On another day this puts the day name before formatShortTime's "D <month name>,
                // H:MM"; on the same day, formatShortTime's today text is used alone.
                str.append(formatShortTime(dateTime));
                return str.toString();
            }
        }
    }

    /**
     * Same output as formatDateLong, but without the comma after the day name.
     */
    public static String formatFullDate(Calendar dateTime) {
        final StringBuilder builder = new StringBuilder();
        builder.append(DateFormatter.format(dateTime.getTime(), DateFormatter.DAY_NAME_PATTERN));
        builder.append(" ");
        builder.append(dateTime.get(Calendar.DAY_OF_MONTH));
        builder.append(" ");
        builder.append(DateFormatter.format(dateTime.getTime(), DateFormatter.MONTH_NAME_PATTERN));
        builder.append(" ");
        builder.append(dateTime.get(Calendar.YEAR));
        return builder.toString();
    }

    public static String toKey(Calendar dateTime) {
        final StringBuilder builder = new StringBuilder();
        // The year is unpadded, followed by the month (zero-based), day, hour and minute, each
        // padded to two digits. For instance, the first month, day 5 and 9:05 give YYYY00050905.
        builder.append(dateTime.get(Calendar.YEAR)).append(padTwoDigits(String.valueOf(dateTime.get(Calendar.MONTH))))
                .append(padTwoDigits(String.valueOf(dateTime.get(Calendar.DAY_OF_MONTH))))
                .append(padTwoDigits(String.valueOf(dateTime.get(Calendar.HOUR_OF_DAY))))
                .append(padTwoDigits(String.valueOf(dateTime.get(Calendar.MINUTE))));
        return builder.toString();
    }

    public static boolean isSameRoundedTime(Calendar dateTime1, Calendar dateTime2) {
        // Two nulls match and a single null never matches; only non-null inputs are rounded.
        if (dateTime1 == null && dateTime2 == null) {
            return true;
        } else if (dateTime1 == null || dateTime2 == null) {
            return false;
        } else {
            final int minutes1 = roundDownToFive(dateTime1.get(Calendar.MINUTE));
            final int minutes2 = roundDownToFive(dateTime2.get(Calendar.MINUTE));
            // Writes the rounded minutes back into both arguments, so callers see their Calendars
            // changed.
            dateTime1.set(Calendar.MINUTE, minutes1);
            dateTime2.set(Calendar.MINUTE, minutes2);

            // Fields are compared as each calendar reports them in its own zone. For example,
            // 14:37 and 14:35 both become 14:35 and match, while 14:34 becomes 14:30 and does not.
            return dateTime1.get(Calendar.YEAR) == dateTime2.get(Calendar.YEAR)
                    && dateTime1.get(Calendar.MONTH) == dateTime2.get(Calendar.MONTH)
                    && dateTime1.get(Calendar.DAY_OF_MONTH)
                    == dateTime2.get(Calendar.DAY_OF_MONTH)
                    && dateTime1.get(Calendar.HOUR_OF_DAY)
                    == dateTime2.get(Calendar.HOUR_OF_DAY)
                    && dateTime1.get(Calendar.MINUTE) == dateTime2.get(Calendar.MINUTE);
        }
    }

    public static String padTwoDigits(String s) {
        // Adds one leading zero whenever the length is not two, so "5" gives "05" and "123" would
        // give "0123"; callers pass day, month, hour and minute values.
        if (s.length() != 2) {
            return "0"+s;
        } else {
            return s;
        }
    }

    public static Calendar getLondonCalendar() {
        // getInstance starts at the current instant in the default zone; setTimeZone keeps that
        // instant and recomputes the fields in London time.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        return cal;
    }

    public static Calendar getRoundedNow() {
        // current London time rounded down to the nearest 5 minute interval
        final Calendar cal = getLondonCalendar();
        cal.set(Calendar.MINUTE, roundDownToFive(cal.get(Calendar.MINUTE)));
        // Clearing seconds and milliseconds puts the result exactly on the slot start, so
        // 10:07:42.500 becomes 10:05:00.000.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static boolean isBefore(Calendar date, Calendar before) {
        // Tests for a strictly earlier absolute instant, so time zones do not affect the result
        // and equal instants return false.
        return date.getTimeInMillis() < before.getTimeInMillis();
    }

    public static boolean isNow(Calendar dateTime) {
        // Compares against a fresh rounded now and, as a side effect, rounds dateTime's minutes in
        // place.
        return isSameRoundedTime(dateTime,getRoundedNow());
    }

    public static boolean isInPast(Calendar date) {
        // True only for instants before the start of the current five-minute slot. At 10:07 the
        // slot starts at 10:05, so 10:06 is not in the past but 10:04 is.
        return isBefore(date, getRoundedNow());
    }

    /**
     * Rounds minutes to the nearest multiple of five, so 58 gives 60 and 57 gives 55.
     */
    public static int roundToFive(final int minutes) {
        // An integer divided by 5.0 never ends in .5, so no tie rule applies; 58 and 59 both give
        // 60.
        return (int) Math.round(minutes / 5.0) * 5;
    }

    public static int roundDownToFive(final double minutesToBeRounded) {
        // Subtracts the remainder after division by five, so 37.9 gives 37.9 − 2.9 = 35. Java's %
        // keeps the sign, so negative values move toward zero.
        return (int)(minutesToBeRounded - minutesToBeRounded % 5);
    }
}
