// Stand-in for Firebase Remote Config (not served here): the state of the last fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final long fetchTimeMillis;
    private final int lastFetchStatus;
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(long fetchTimeMillis, int lastFetchStatus, FirebaseRemoteConfigSettings configSettings) {
        this.fetchTimeMillis = fetchTimeMillis;
        this.lastFetchStatus = lastFetchStatus;
        this.configSettings = configSettings;
    }

    /** Time of the last successful fetch in epoch milliseconds, -1 before any. */
    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }

    /** One of FirebaseRemoteConfig.LAST_FETCH_STATUS_*. */
    public int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
