package app.ui.util;

/**
 * Spans of minutes as text: a train's delay or a journey's length.
 */
public final class DelayFormatter {

    private DelayFormatter() {
    }

    /**
     * A span of minutes in short form, e.g. 128 gives "2h 8m" (a service card's journey length, a
     * late train's status); zero or less (on time or early) gives "".
     */
    public static String formatDelay(long minutes) {
        return minutes <= 0 ? "" : formatDuration(minutes);
    }

    /** A journey's length in words, e.g. "1 hour 25 minutes" or "40 minutes". */
    public static String formatDurationLong(long minutes) {
        long hours = minutes / 60;
        long rest = minutes % 60;
        String restText = rest == 1 ? "1 minute" : rest + " minutes";
        if (hours == 0) {
            return restText;
        }
        String hoursText = hours == 1 ? "1 hour" : hours + " hours";
        return rest == 0 ? hoursText : hoursText + " " + restText;
    }

    /** A journey's length written in a pattern taking hours then minutes, e.g. "%02d:%02d" gives "01:25". */
    public static String formatDuration(long minutes, String pattern) {
        return String.format(java.util.Locale.UK, pattern, minutes / 60, minutes % 60);
    }

    /** A journey's length in short form, e.g. "1h 25m" or "40m". */
    public static String formatDurationShort(long minutes) {
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours == 0 ? rest + "m" : hours + "h " + rest + "m";
    }

    /** formatDurationShort under the name the review order rows call it. */
    public static String formatShort(long minutes) {
        return formatDurationShort(minutes);
    }

    /** formatDurationLong under the name the review order rows call it. */
    public static String formatLong(long minutes) {
        return formatDurationLong(minutes);
    }

    /** The server's delay in minutes as text (e.g. "5"); "" when it is not a positive number. */
    public static String formatDelayTime(String delayTime) {
        try {
            return formatDelay(Long.parseLong(delayTime.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A journey duration in minutes as cards show it, e.g. 125 → "2h 5m", 40 → "40m". */
    public static String formatDuration(long minutes) {
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours > 0 ? hours + "h " + rest + "m" : rest + "m";
    }

    /** A duration in minutes written out for the screen reader, e.g. "2 hours 5 minutes". */
    public static String formatDelayLong(long minutes) {
        long hours = minutes / 60;
        long rest = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(hours == 1 ? " hour" : " hours");
        }
        if (rest > 0 || hours == 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(rest).append(rest == 1 ? " minute" : " minutes");
        }
        return text.toString();
    }
}
