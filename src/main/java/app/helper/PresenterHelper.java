package app.helper;

/**
 * The presenters' helper as app.di.AppModule binds it. Nothing in the screens asks it for anything
 * yet.
 */
public interface PresenterHelper {
}
