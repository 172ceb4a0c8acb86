package journeyplanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;

import app.analytics.factory.AnalyticsScreen;

/**
 * Base of the journey planner's dashboard: it injects the screen, reports its screen view while
 * shown, and keeps the journey being planned (start and end location, shown in the journey input's
 * from and to fields). A location picked on the search screen (request 10) fills the field it was
 * asked for.
 */
public abstract class BaseFragment extends app.base.BaseFragment implements BaseActivity {

    private static final int REQUEST_SEARCH_LOCATION = 10;

    protected FirstGroupLocation startLocation;
    protected FirstGroupLocation endLocation;
    protected final JourneyInput journeyInput = new JourneyInput();

    /** Fills the screen's injected fields; runs first in onCreate. */
    protected abstract void inject();

    protected abstract AnalyticsScreen getAnalyticsScreen();

    public abstract void openStartLocationSearch(String searchText);

    public abstract void openEndLocationSearch(String searchText);

    public abstract void onRefresh();

    public abstract void stopRefreshing();

    @Override
    protected void initViews() {
        inject();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        journeyInput.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            getAnalyticsScreen().trackScreenView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getAnalyticsScreen().trackScreenView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            FirstGroupLocation location = data.getParcelableExtra("search_location");
            setLocation(data.getStringExtra("search_type"), location);
        }
    }

    /** type is "start_location" or "end_location"; any other type is ignored. */
    protected void setLocation(String type, FirstGroupLocation location) {
        if ("start_location".equals(type)) {
            startLocation = location;
            journeyInput.setStartLocationText(location != null ? location.getTitle() : null);
        } else if ("end_location".equals(type)) {
            endLocation = location;
            journeyInput.setEndLocationText(location != null ? location.getTitle() : null);
        }
    }

    /**
     * The journey has been handed on to be searched: the end is cleared, so coming back to the
     * dashboard does not open the same journey again; the start stays for the next one.
     */
    protected void searchJourney() {
        endLocation = null;
        journeyInput.setEndLocationText(null);
    }

    /**
     * The journey input's from and to fields; a tap opens the location search for that field.
     */
    public class JourneyInput {

        private TextView startField;
        private TextView endField;

        void bind(View view) {
            startField = view.findViewById(R.id.journeyStartLocation);
            endField = view.findViewById(R.id.journeyEndLocation);
            if (startField != null) {
                startField.setOnClickListener(v -> openStartLocationSearch(text(startField)));
                setStartLocationText(startLocation != null ? startLocation.getTitle() : null);
            }
            if (endField != null) {
                endField.setOnClickListener(v -> openEndLocationSearch(text(endField)));
                setEndLocationText(endLocation != null ? endLocation.getTitle() : null);
            }
        }

        public void setStartLocationText(String text) {
            if (startField != null) {
                startField.setText(text);
            }
        }

        public void setEndLocationText(String text) {
            if (endField != null) {
                endField.setText(text);
            }
        }

        private String text(TextView field) {
            return field.getText() != null ? field.getText().toString() : "";
        }
    }
}
