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
}
