package favourite.dialog;

import com.selridex.app.persistence.Favourite;

/**
 * Stores the favourite once the traveller has named it in the favourite dialog.
 */
public interface FavouriteDialogListener {
    void saveFavourite(Favourite favourite);
}
