package app.dalsadex.favourites;

/**
 * Analytics events of the favourite places screens.
 */
public interface FavouritesTracker {
    void trackNameIconTapped();

    void trackAddressTapped();
}
