// Stand-in for the Qubit tracker SDK (not served here): QBEvents, the factory of QBEvent.
package com.qubit.android.sdk.api.tracker.event;

import java.util.Map;

public final class QBEvents {
    private QBEvents() {
    }

    public static QBEvent fromMap(String type, Map<String, ?> map) {
        if (type == null || map == null) {
            throw new NullPointerException("type and map are required");
        }
        return new QBEvent(type, map);
    }
}
