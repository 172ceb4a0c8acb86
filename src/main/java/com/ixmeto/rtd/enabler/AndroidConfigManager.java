/*
 * Android-specific configuration manager that builds itself through static initialise overloads
 * and passes the instance, with a key-value map or a text reader, to ConfigManager.initialise. The
 * constructor keeps the application context in a static field and fetches the connectivity
 * service; getDeviceId, getKeyManager and hasConnection then rely on those. Client certificates
 * come from the system KeyChain, selected through the alias callback. Card detection is switched
 * on and off per Activity through DetectionManager, and a pre-detection hook can be handed to
 * RefundReducer.
 */
package com.ixmeto.rtd.enabler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;

import com.ixmeto.rtd.enabler.common.OtherUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

import javax.net.ssl.X509KeyManager;

/**
 * Provide configuration management for android.
 *
 */
public class AndroidConfigManager extends ConfigManager implements KeyChainAliasCallback {

    private static final Logger logger = Logger.getLogger(AndroidConfigManager.class.getName());

    /**
     * Static and overwritten by every construction, so getDeviceId and getKeyManager only work
     * after an instance has been built.
     */
    protected static Context appContext;

    private final ConnectivityManager connectivityManager;

    protected AndroidConfigManager(Application application, IITSOFramework initFramework, boolean shouldRequestDetection) {
        super(new ProxiedTransactionController(), initFramework);
        appContext = application.getApplicationContext();
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detection flag comes from the caller, so initialise(application, map, false) sets up
        // RefundReducer without requesting detection.
        RefundReducer.initialise(application, shouldRequestDetection);
    }

    /**
     * For every MetaDataKey, reads a string resource id from the manifest meta-data under the
     * key's name and under its "TEST_" form. Bundle.getInt returns 0 for a missing key, so absent
     * entries are skipped. For example, a key pointing at a string resource puts that resource's
     * text into the map under the key's name.
     */
    private static synchronized void loadMetaData(Application application, boolean shouldRequestDetection) {
        Map<String, String> metaDataMap = new Hashtable<String, String>();
        try {
            PackageItemInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                for (ConfigManager.MetaDataKey key : ConfigManager.MetaDataKey.values()) {
                    int resId = applicationInfo.metaData.getInt(key.toString());
                    if (resId > 0) {
                        metaDataMap.put(key.toString(), application.getString(resId));
                    }
                    int testResId = applicationInfo.metaData.getInt("TEST_" + key.toString());
                    if (testResId > 0) {
                        metaDataMap.put("TEST_" + key.toString(), application.getString(testResId));
                    }
                }
            } else {
                logger.warning("Application info had no meta-data");
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.warning("Failed to initialise config values");
            logger.warning(OtherUtils.getStackTrace(e));
        }
        // Detection is always requested when initialising from meta-data
        initialise(application, metaDataMap, true);
    }

    @Deprecated
    public static synchronized void initialise(Application application) {
        loadMetaData(application, true);
    }

    /**
     * Called in order to supply a user cert alias to be used.
     */
    @Override
    public void alias(String alias) {
        try {
            // The callback cannot throw checked exceptions, so a failure to set the alias is
            // printed and not rethrown.
            super.setCertificateAlias(alias);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    public void closeEnabler() {
        // Clears the RefundView singleton so a later session starts without it.
        if (RefundView.getInstance() != null) {
            RefundView.setInstance(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDeviceId() {
        // The id is the prefix plus the configured postfix, or plus the platform ANDROID_ID when
        // no postfix is set. For example, prefix "A-" with no postfix gives "A-" followed by the
        // device's Android id.
        String deviceId = getDeviceIdPrefix();
        String deviceIdPostfix = getDeviceIdFromKeyVals();
        if (deviceIdPostfix != null) {
            deviceId += deviceIdPostfix;
        } else {
            deviceId += android.provider.Settings.Secure.getString(appContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    @Override
    protected X509KeyManager getKeyManager(String certificateAlias) throws GeneralSecurityException {
        // KeyChain lookups can block and be interrupted. Every failure, including a missing chain
        // or key, surfaces as CertificateException, so callers handle a single
        // GeneralSecurityException type.
        ResourceProvider resourceProvider;
        try {
            X509Certificate[] certificateChain = KeyChain.getCertificateChain(appContext, certificateAlias);
            PrivateKey privateKey = KeyChain.getPrivateKey(appContext, certificateAlias);
            if (certificateChain == null || privateKey == null) {
                throw new CertificateException("Can't access certificate from keystore");
            }
            resourceProvider = new ResourceProvider(certificateAlias, certificateChain, privateKey);
        } catch (KeyChainException e) {
            throw new CertificateException(e);
        } catch (InterruptedException e) {
            throw new CertificateException(e);
        }
        return resourceProvider;
    }

    /**
     * To determine whether the current platform make a network request.
     */
    @Override
    public boolean hasConnection() {
        // A null active network means the device has no usable network, which is reported as no
        // connection.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    @Deprecated
    public static synchronized void initialise(Application application, Map<String, String> initMap) {
        // Keeps the old behaviour of always requesting detection.
        initialise(application, initMap, true);
    }

    public static synchronized void initialise(Application application, Map<String, String> initMap, boolean shouldRequestDetection) {
        ConfigManager.initialise(new AndroidConfigManager(application, new ProxiedITSOFramework(), shouldRequestDetection), initMap);
    }

    @Deprecated
    public static synchronized void initialise(Application application, String initString) {
        // The string, stream and reader overloads each wrap their input and end in the
        // BufferedReader overload, which always requests detection.
        initialise(application, new StringReader(initString));
    }

    @Deprecated
    public static synchronized void initialise(Application application, InputStream inStream) {
        initialise(application, new InputStreamReader(inStream));
    }

    @Deprecated
    public static synchronized void initialise(Application application, Reader inReader) {
        initialise(application, new BufferedReader(inReader));
    }

    @Deprecated
    public static synchronized void initialise(Application application, BufferedReader inBufReader) {
        ConfigManager.initialise(new AndroidConfigManager(application, new ProxiedITSOFramework(), true), inBufReader);
    }

    public static void setIsoDepDetectionHook(IsoDepDetectionHook preDetectionHook) {
        // The hook is stored in RefundReducer and is not tied to this instance.
        RefundReducer.setPreDetectionHook(preDetectionHook);
    }

    public static void startDetection(Activity activity) {
        // Detection is enabled per Activity through the DetectionManager singleton, and is
        // disabled the same way by stopDetection.
        DetectionManager.getInstance().enableDetection(activity);
    }

    public static void stopDetection(Activity activity) {
        DetectionManager.getInstance().disableDetection(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPlatform() {
        return "Android";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSoftwareBuildVersion() {
        return "1.9.1.173";
    }

}
