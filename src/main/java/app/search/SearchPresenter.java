package app.search;

/**
 * The search include's presenter as ActivityModule2 binds it. Nothing in the screens asks it for
 * anything yet.
 */
public interface SearchPresenter {
}
