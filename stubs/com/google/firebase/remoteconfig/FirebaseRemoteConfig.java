/*
 * Stand-in for Firebase Remote Config, which no registry here serves, and whose server can't be
 * had: the remote values are a JSON object read from the URL in the system property
 * firebase.remoteconfig.url (a file on this machine, or localhost).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig mInstance;

    private FirebaseRemoteConfigSettings mConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, Object> mDefaults = new HashMap<String, Object>();
    private JSONObject mFetched;
    private String mFetchedUrl;
    private long mFetchedAt;
    private JSONObject mActive = new JSONObject();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseRemoteConfig();
        }
        return mInstance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings configSettings) {
        mConfigSettings = configSettings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(mConfigSettings);
    }

    public void setDefaults(Map<String, Object> defaults) {
        mDefaults = new HashMap<String, Object>(defaults);
    }

    /**
     * Serves from the last successful fetch of the same URL while it is younger than the expiry,
     * and reads the URL otherwise.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String url = System.getProperty("firebase.remoteconfig.url");
        long now = System.currentTimeMillis();
        if (mFetched != null && mFetchedUrl.equals(url) && now - mFetchedAt < cacheExpirationSeconds * 1000) {
            return new Task<Void>(null);
        }
        try {
            // The URL is read on the calling thread before fetch returns, unlike Firebase, whose
            // fetch returns at once and completes its Task later.
            InputStream in = new URL(url).openStream();
            try {
                mFetched = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return new Task<Void>(e);
        }
        mFetchedUrl = url;
        mFetchedAt = now;
        return new Task<Void>(null);
    }

    public void activateFetched() {
        // This returns nothing, unlike Firebase's activateFetched, which returns whether fetched
        // values were activated.
        if (mFetched != null) {
            mActive = mFetched;
        }
    }

    /**
     * Gives the active value, else the default, else "".
     */
    public String getString(String key) {
        if (mActive.has(key)) {
            return mActive.optString(key);
        }
        return mDefaults.containsKey(key) ? String.valueOf(mDefaults.get(key)) : "";
    }
}
