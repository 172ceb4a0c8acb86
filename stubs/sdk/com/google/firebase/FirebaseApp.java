// Stand-in for Firebase core (com.google.firebase:firebase-common, not served here): FirebaseApp,
// the default app that the other Firebase stand-ins take their Context from. As the real SDK's
// start-up provider does, the default app is made from the running Application when first asked.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    /**
     * Makes the default app from the context's application; the existing one if already made for
     * that application (a host that starts a new Application, as Robolectric does, gets a new app).
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (defaultApp == null || defaultApp.applicationContext != (application != null ? application : context)) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        Application application = currentApplication();
        if (defaultApp == null || application != null && defaultApp.applicationContext != application) {
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
