package app.searchplaces.presenter;

/**
 * The place search screen's presenter.
 */
public interface SearchPlacesPresenter {

    /**
     * Clears the results shown (the spinner, the list and the message), once a place is picked.
     */
    void clear();
}
