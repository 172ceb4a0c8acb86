package com.ixmeto.rtd.enabler;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

import javax.net.ssl.X509KeyManager;

/**
 * Holds the enabler's settings (server URLs, originator, device ID prefix, attempt counts), its
 * transaction controller and framework, and the platform's answers (device ID, connection,
 * client certificate). A TEST_ key overrides its plain key while test mode is on.
 */
public abstract class ConfigManager {

	private static final Logger logger = Logger.getLogger(ConfigManager.class.getName());

	/** Settings read from the init map, the init text or the application's meta-data. */
	public enum MetaDataKey {
		RETAIL_URL,
		QUERY_URL,
		DOWNLOAD_URL,
		ORIGINATOR,
		DEVICE_ID_PREFIX,
		DEVICE_ID,
		NETWORK_CONNECTION_ATTEMPTS,
		DOWNLOAD_ATTEMPTS
	}

	private static ConfigManager instance;

	private final ITransactionController transactionController;
	private final IITSOFramework framework;
	private final Map<String, String> keyVals = new Hashtable<String, String>();
	private boolean testMode = false;
	private String certificateAlias;
	private X509KeyManager keyManager;

	protected ConfigManager(ITransactionController transactionController, IITSOFramework framework) {
		this.transactionController = transactionController;
		this.framework = framework;
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("ConfigManager not initialised");
		}
		return instance;
	}

	protected static synchronized void initialise(ConfigManager manager, Map<String, String> initMap) {
		if (initMap != null) {
			manager.keyVals.putAll(initMap);
		}
		instance = manager;
		logger.info("Config initialised with " + manager.keyVals.keySet());
	}

	/** Reads KEY=VALUE lines; blank lines and lines starting with # are skipped. */
	protected static synchronized void initialise(ConfigManager manager, BufferedReader reader) {
		Map<String, String> map = new Hashtable<String, String>();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#") || eq < 1) {
					continue;
				}
				map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		} catch (IOException e) {
			logger.warning("Failed to read config: " + e);
		}
		initialise(manager, map);
	}

	private String get(MetaDataKey key) {
		if (testMode) {
			String testValue = keyVals.get("TEST_" + key);
			if (testValue != null) {
				return testValue;
			}
		}
		return keyVals.get(key.toString());
	}

	private int getInt(MetaDataKey key, int fallback) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public String getRetailUrl() {
		return get(MetaDataKey.RETAIL_URL);
	}

	public String getQueryUrl() {
		return get(MetaDataKey.QUERY_URL);
	}

	public String getDownloadUrl() {
		return get(MetaDataKey.DOWNLOAD_URL);
	}

	public String getOriginator() {
		return get(MetaDataKey.ORIGINATOR);
	}

	public int getNetworkConnectionAttempts() {
		return getInt(MetaDataKey.NETWORK_CONNECTION_ATTEMPTS, 1);
	}

	public int getDownloadAttempts() {
		return getInt(MetaDataKey.DOWNLOAD_ATTEMPTS, 1);
	}

	protected String getDeviceIdPrefix() {
		String prefix = get(MetaDataKey.DEVICE_ID_PREFIX);
		return prefix != null ? prefix : "";
	}

	/** @return the device ID postfix stored in the settings, or null to use the platform's own */
	protected String getDeviceIdFromKeyVals() {
		return get(MetaDataKey.DEVICE_ID);
	}

	public boolean isTestMode() {
		return testMode;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	/** Selects the client certificate; the alias is kept only if its key manager can be built. */
	public void setCertificateAlias(String alias) throws GeneralSecurityException {
		this.keyManager = getKeyManager(alias);
		this.certificateAlias = alias;
	}

	public String getCertificateAlias() {
		return certificateAlias;
	}

	public X509KeyManager getKeyManager() {
		return keyManager;
	}

	public ITransactionController getTransactionController() {
		return transactionController;
	}

	public IITSOFramework getITSOFramework() {
		return framework;
	}

	protected abstract X509KeyManager getKeyManager(String certificateAlias) throws GeneralSecurityException;

	public abstract String getDeviceId();

	public abstract boolean hasConnection();

	public abstract String getPlatform();

	public abstract String getSoftwareBuildVersion();
}
