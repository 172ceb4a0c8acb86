package app.di2;

/**
 * The application's Dagger component as App builds it: the component Dagger's compiler generates
 * for AppComponent (DaggerAppComponent).
 */
public final class AppComponentImpl {

    private AppComponentImpl() {
    }

    public static AppComponent.Builder builder() {
        return DaggerAppComponent.builder();
    }
}
