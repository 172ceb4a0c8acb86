package logging;

/**
 * Tagged log lines of the request-size instrumentation.
 */
public final class Log {

    private Log() {
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, String.valueOf(message), error);
    }

    /** The URL without its query and fragment, which may carry personal data. */
    public static String sanitizeUrl(String url) {
        if (url == null) return null;
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        return url.substring(0, end);
    }
}
