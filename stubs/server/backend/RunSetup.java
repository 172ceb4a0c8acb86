package backend;

import keystore.AndroidKeyStoreProvider;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Before any test runs (surefire's listener, pom.xml): registers the Android Keystore stand-in and
 * points the app at the replacement backend. BuildConfig reads app.base.url once per Robolectric
 * sandbox, so it is set before any test can start the app.
 */
public class RunSetup extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreProvider.install();
        System.setProperty("app.base.url", BackendServer.start());
    }
}
