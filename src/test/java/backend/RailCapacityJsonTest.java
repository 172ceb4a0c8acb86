/*
 * Fetches one trip's capacity from the running test backend and reads the reply with Gson into the
 * app's RailCapacityContainer. It checks that each vehicle gets a known occupancy, that the first
 * has a display letter and the first-class flag, and that CarriageUtils accepts the list.
 */
package backend;

import carriage.CarriageUtils;
import com.google.gson.Gson;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.OccupancyLevel;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The server's capacity reply reads into the app's vehicles: busyness letters, class flags, labels. */
public class RailCapacityJsonTest {

    @Test
    public void capacityReplyGivesEachCoachItsBusynessAndClass() throws Exception {
        String base = BackendServer.start();
        Timetable tt = Timetable.load();
        Timetable.Pattern p = tt.patterns.get(0);
        LocalDate day = LocalDate.now().plusDays(1);
        // Tomorrow's date and the first timetable pattern's first and last stations give the trip
        // whose uid goes into the capacity URL; trips is called with 1 as its last argument, and
        // the first trip it returns is used.
        Timetable.Trip trip = tt.trips(p.stops.get(0).station, p.stops.get(p.stops.size() - 1).station, day, 1).get(0);

        // The path carries the date as LocalDate.toString gives it, in yyyy-MM-dd form, then the
        // trip's uid.
        Request request = new Request.Builder().url(base + "train/service/capacity/" + day + "/" + trip.uid()).build();
        String body;
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, r.code());
            body = r.body().string();
        }
        List<RailCapacityVehicle> vehicles = new Gson().fromJson(body, RailCapacityContainer.class).getServiceDetails().getVehicles();

        assertEquals(5, vehicles.size());
        for (RailCapacityVehicle v : vehicles) assertNotEquals(OccupancyLevel.UNKNOWN, v.getOccupancy());
        assertEquals("A", vehicles.get(0).getDisplayText());
        assertEquals(Boolean.TRUE, vehicles.get(0).isFirstClass());
        assertEquals(Boolean.TRUE, vehicles.get(1).isStandardClass());
        assertTrue(CarriageUtils.hasCarriages(vehicles));
    }
}
