// Stand-in for Google Pay (not served here): AutoResolveHelper, the result code and Status of a
// failed payment sheet in its result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;
import com.google.android.gms.common.api.Status;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /** The Status in a result Intent, or null. */
    public static Status getStatusFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(EXTRA_STATUS);
    }

    public static void putStatusIntoIntent(Intent data, Status status) {
        if (status == null) {
            data.removeExtra(EXTRA_STATUS);
        } else {
            data.putExtra(EXTRA_STATUS, status);
        }
    }
}
