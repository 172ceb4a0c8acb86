package keystore;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Registers the Android Keystore stand-in before any test runs (surefire's listener, pom.xml). */
public class KeystoreInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreProvider.install();
    }
}
