/*
 * Callback for a cleared favourite; FavouritePresenter implements it with an empty body.
 */
package favourite;

public interface FavouriteListener {

    void onFavouriteCleared();

}
