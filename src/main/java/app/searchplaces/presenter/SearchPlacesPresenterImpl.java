package app.searchplaces.presenter;

import javax.inject.Inject;

import app.searchplaces.view.SearchPlacesView;

public class SearchPlacesPresenterImpl implements SearchPlacesPresenter {

    private final SearchPlacesView view;

    @Inject
    public SearchPlacesPresenterImpl(SearchPlacesView view) {
        this.view = view;
    }

    @Override
    public void clear() {
        // onStop hides the spinner, the results and the error message together.
        view.onStop();
    }
}
