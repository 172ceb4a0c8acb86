// Stand-in for the Qubit tracker SDK (not served here): QBEvent, an event of a type with its body.
package com.qubit.android.sdk.api.tracker.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QBEvent {
    private final String type;
    private final Map<String, Object> body;

    QBEvent(String type, Map<String, ?> body) {
        this.type = type;
        this.body = Collections.unmodifiableMap(new LinkedHashMap<String, Object>(body));
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    @Override
    public String toString() {
        return type + " " + body;
    }
}
