package app.ui.util;

/**
 * The delay text of a late train, e.g. "5 mins late"; nothing when the train is not late.
 */
public final class DelayFormatter {

    private DelayFormatter() {
    }

    /** minutes late (may be negative or zero: early or on time, which give ""). */
    public static String formatDelay(long minutes) {
        if (minutes <= 0) {
            return "";
        }
        return minutes == 1 ? "1 min late" : minutes + " mins late";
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
