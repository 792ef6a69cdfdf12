/*
 * Stand-in for Firebase Remote Config's info, which no registry here serves.
 */
package com.google.firebase.remoteconfig;

/**
 * This gives only the settings, while Firebase's also reports the last fetch time and status.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings mConfigSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        mConfigSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return mConfigSettings;
    }
}
