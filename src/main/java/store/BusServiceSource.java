package store;

import java.util.ArrayList;
import java.util.List;

import app.bus.BusService;

/**
 * The sections a search results list shows, in order.
 */
public class BusServiceSource {

    private final List<BusService> sections = new ArrayList<>();

    public List<BusService> getSections() {
        return sections;
    }
}
