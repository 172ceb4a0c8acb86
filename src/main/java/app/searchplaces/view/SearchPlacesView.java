package app.searchplaces.view;

import app.navigation.SearchPresentationView;

/**
 * The place search screen: a location search that can put the focus back on its search field.
 */
public interface SearchPlacesView extends SearchPresentationView {

    void focusSearchField();
}
