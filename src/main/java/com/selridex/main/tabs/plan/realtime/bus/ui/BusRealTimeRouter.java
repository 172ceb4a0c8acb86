package com.selridex.main.tabs.plan.realtime.bus.ui;

import com.avantiwestcoast.R;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesLive;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesTimetable;

import java.util.ArrayList;
import java.util.List;

import app.ui.realtime.TypedPayload;

/**
 * Lays a bus stop's board out as the rows of its list, each a TypedPayload: a heading (its text
 * resource), the live departures (kind 2), the timetabled ones (kind 3), and the button that
 * plans a journey from the stop.
 */
public class BusRealTimeRouter {

    public static final int KIND_HEADER = 1;
    public static final int KIND_LIVE = 2;
    public static final int KIND_TIMETABLE = 3;
    public static final int KIND_JOURNEY = 4;

    public List<TypedPayload> rows(BusRealTime realTime) {
        List<TypedPayload> rows = new ArrayList<>();
        if (!realTime.getLiveDepartures().isEmpty()) {
            rows.add(new TypedPayload(KIND_HEADER, R.string.real_time_bus_live_header));
            for (RealTimeBusDataAttributesLive live : realTime.getLiveDepartures()) {
                rows.add(new TypedPayload(KIND_LIVE, live));
            }
        }
        if (!realTime.getTimetableDepartures().isEmpty()) {
            rows.add(new TypedPayload(KIND_HEADER, R.string.real_time_bus_timetable_header));
            for (RealTimeBusDataAttributesTimetable timetable : realTime.getTimetableDepartures()) {
                rows.add(new TypedPayload(KIND_TIMETABLE, timetable));
            }
        }
        rows.add(new TypedPayload(KIND_JOURNEY, R.string.real_time_bus_plan_journey));
        return rows;
    }
}
