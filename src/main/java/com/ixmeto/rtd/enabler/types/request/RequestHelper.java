/*
 * Makes request IDs by joining the configured device ID and the current time in milliseconds with
 * an underscore, for example "dev_12345".
 */
package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.ConfigManager;

public class RequestHelper {
    private static int seed;
    private static int cursor = 1;

    public static String generateRequestId() {
        // Two calls on one device within the same millisecond produce the same ID.
        final String requestId = ConfigManager.getInstance().getDeviceId() + "_" + Long.toString(System.currentTimeMillis());
        final int i2 = RequestHelper.cursor + 83;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            return requestId;
        }
        throw null;
    }
}
