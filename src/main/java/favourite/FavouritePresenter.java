/*
 * Base fragment for screens that show a favourite. It keeps the current favourite, the searched
 * date and the arrival/departure choice, and mirrors the favourite's saved state into the injected
 * view. The preferences listener is registered in onResume and removed in onPause, so preference
 * changes reach the view only while the fragment is resumed. Subclasses supply onFavouriteUpdated,
 * which runs on each favourite toggle.
 */
package favourite;

import android.content.SharedPreferences;

import app.base.BackInterceptor;
import app.base.ContentFragment;
import app.timeutil.TimeSelectionListener;
import app.timeutil.TimeUtils;

import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView.FavouriteClickListener;

import java.util.Calendar;

import javax.inject.Inject;

import viewcontract.BaseView;
import viewcontract.PresenterView;

public abstract class FavouritePresenter extends ContentFragment
        implements BackInterceptor, FavouriteListener,
        TimeSelectionListener, PresenterView,
        SharedPreferences.OnSharedPreferenceChangeListener,
        FavouriteClickListener {

    /**
     * Favourite
     */
    protected Favourite favourite;

    /**
     * {@link PreferencesManager}
     */
    @Inject
    protected PreferencesManager preferences;

    /**
     * Date that the user has searched on
     */
    protected Calendar selectedDate;

    /**
     * Whether to show arrivals or departures
     */
    protected boolean isArrival = true;

    /**
     * {@link BaseView}
     */
    @Inject
    BaseView presenter;

    @Override
    public boolean consumeBackPress() {
        // Never consumes the back press, so the host's normal back handling runs.
        return false;
    }

    @Override
    public void onTimeSelected(Calendar date, boolean arrival) {
        // Returns early when the direction and the rounded time (per TimeUtils.isSameRoundedTime)
        // both match, so repeating a selection leaves the state untouched.
        if (arrival == isArrival && TimeUtils.isSameRoundedTime(date, selectedDate)) {
            return;
        }
        selectedDate = date;
        isArrival = arrival;
    }

    @Override
    public void onFavouriteCleared() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the listener does not fire while the
        // fragment is paused.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "favourite_locations" key is acted on; every other key is ignored.
        switch (key) {
            case "favourite_locations":
                // When no favourite is set, it is shown as not saved without looking it up in
                // preferences.
                setFavouriteStatus(favourite != null && preferences.isFavourite(favourite.getId()));
                break;
        }
    }

    /**
     * Triggered when the user clicks on the favourite/unfavourite button.
     */
    @Override
    public void onFavouriteToggled() {
        onFavouriteUpdated();
    }

    protected abstract void onFavouriteUpdated();

    /**
     * Updates the favourite status shown by the view.
     *
     * @param isFavourite whether the current favourite is saved
     */
    protected void setFavouriteStatus(boolean isFavourite) {
        presenter.setFavourite(isFavourite);
    }

}
