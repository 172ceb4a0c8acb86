package app.favourites;

/**
 * The refresh of the saved favourites' departure boards, started when a favourite is added and
 * stopped when the screen that added it goes away.
 */
public interface FavouritesRepository {
    void start();

    void stop();
}
