/*
 * Builder puts the favourite and the checkbox flag into the fragment arguments, sets the listener
 * directly and shows the dialog. onCreateDialog reads both back, inflates the name layout under an
 * AppCompat light dialog theme and lets the name presentation build the actual dialog. When the
 * traveller confirms, the presentation calls setFavouriteName. That method stores the name,
 * deletes same-place favourites of other types from preferences if the checkbox asks for it, and
 * then passes the favourite to the listener.
 */
package favourite.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.PreferencesManagerImpl;
import com.selridex.main.tabs.plan.realtime.common.ui.EditFavouriteNameBinder;
import com.selridex.main.tabs.plan.realtime.common.ui.EditFavouriteNamePresentationImp;

import java.util.ArrayList;

import presentation.ChangeJourneyAction;

/**
 * Asks the traveller to name a favourite stop, then hands the named favourite to its listener.
 * With the checkbox shown and ticked, the same place saved as a favourite of another type is
 * removed.
 */
public class FavouriteDialog extends DialogFragment implements ChangeJourneyAction {

    private static final String TAG = "favourite_dialog";

    /**
     * Builder.show sets this. It is a plain field, so an instance the system recreates starts with
     * it null, and onCreateDialog then falls back to the parent fragment.
     */
    private FavouriteDialogListener listener;
    private Favourite favourite;
    private boolean showRemoveFromOtherTypes;
    /**
     * Assigned in onCreateDialog and read by setFavouriteName, so the dialog must have been
     * created before a name arrives.
     */
    private CheckBox removeFromOtherTypes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder's values come back from the arguments when the system recreates the dialog.
        favourite = (Favourite) requireArguments().getSerializable("favourite");
        showRemoveFromOtherTypes = requireArguments().getBoolean("showRemoveFromOtherTypes");
        if (listener == null) {
            // Every caller shows the dialog on its own child fragment manager and is its listener.
            listener = (FavouriteDialogListener) getParentFragment();
        }
        // The layout and the presentation use the same themed context, so the views and the dialog
        // share the dialog theme.
        ContextThemeWrapper themed = new ContextThemeWrapper(requireContext(), R.style.Theme_AppCompat_Light_Dialog);
        View view = LayoutInflater.from(themed).inflate(R.layout.dialog_favourite_name, null, false);
        removeFromOtherTypes = view.findViewById(R.id.favouriteRemoveFromOtherTypes);
        removeFromOtherTypes.setVisibility(showRemoveFromOtherTypes ? View.VISIBLE : View.GONE);

        PreferencesManager preferences = new PreferencesManagerImpl(requireContext());
        EditFavouriteNamePresentationImp presentation = new EditFavouriteNamePresentationImp(themed, this);
        EditFavouriteNameBinder.setPreferencesManager(presentation, preferences);
        presentation.bindViews(view, themed);
        presentation.setFavourite(favourite);
        return presentation.createDialog(view, themed);
    }

    @Override
    public void setFavouriteName(String name) {
        // A blank entry clears the custom name: "" is stored as null, while "Home" is stored as
        // "Home".
        favourite.setCustomName(name.isEmpty() ? null : name);
        if (showRemoveFromOtherTypes && removeFromOtherTypes.isChecked()) {
            PreferencesManager preferences = new PreferencesManagerImpl(requireContext());
            // Walks a copy of the list, so removing entries inside the loop doesn't change what is
            // being iterated.
            for (Favourite other : new ArrayList<>(preferences.getFavourites())) {
                // Removes only entries of another type whose lat and lng compare equal with ==.
                // Entries of the favourite's own type stay.
                if (!other.getType().equals(favourite.getType())
                        && other.getLat() == favourite.getLat() && other.getLng() == favourite.getLng()) {
                    preferences.removeFavourite(other);
                }
            }
        }
        // Runs whether or not anything was removed, and only after any removals.
        listener.saveFavourite(favourite);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final FavouriteDialogListener listener;
        private final Favourite favourite;
        private boolean showRemoveFromOtherTypes;

        public Builder(FragmentManager fragmentManager, FavouriteDialogListener listener, Favourite favourite) {
            this.fragmentManager = fragmentManager;
            this.listener = listener;
            this.favourite = favourite;
        }

        public Builder showRemoveFromOtherFavouriteTypesCheckbox(boolean show) {
            this.showRemoveFromOtherTypes = show;
            return this;
        }

        /**
         * The favourite and the flag travel in the arguments so onCreateDialog can read them after
         * recreation. The listener is only set on the field.
         */
        public void show() {
            FavouriteDialog dialog = new FavouriteDialog();
            Bundle arguments = new Bundle();
            arguments.putSerializable("favourite", favourite);
            arguments.putBoolean("showRemoveFromOtherTypes", showRemoveFromOtherTypes);
            dialog.setArguments(arguments);
            dialog.listener = listener;
            dialog.show(fragmentManager, TAG);
        }
    }
}
