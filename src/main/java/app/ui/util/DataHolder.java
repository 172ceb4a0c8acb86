package app.ui.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a value from one screen to the next under a key, in memory only: put stores it (replacing
 * any earlier value), get reads it, remove drops it once it has been used.
 */
public final class DataHolder {

    private static final Map<String, Object> values = new HashMap<>();

    private DataHolder() {
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    public static synchronized void remove(String key) {
        values.remove(key);
    }
}
