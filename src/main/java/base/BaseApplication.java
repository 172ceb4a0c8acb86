package base;

import android.app.Application;

/**
 * The base of the app's Application class. It keeps the running application for code that has no
 * context of its own (time labels); the app's own class keeps a typed one beside it (a static
 * getInstance of its own, which Java lets hide this one).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Null until onCreate has run. */
    public static BaseApplication getInstance() {
        return instance;
    }
}
