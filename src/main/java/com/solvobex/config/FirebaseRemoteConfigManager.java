/*
 * Wraps Firebase Remote Config in a lazily created singleton that also implements the SDK
 * lifecycle interface, with every lifecycle callback left empty. initContext must run first,
 * because it stores the activity and obtains the Firebase instance that every other method uses.
 * Callers then set defaults and call fetchRemoteConfig. A successful fetch is activated and
 * announced to native code through onRemoteConfigReceived on the GL thread, after which
 * getRemoteConfig reads the active string values.
 */
package com.solvobex.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvobex.onesdk.IOneLifeCycle;
import com.solvobex.onesdk.OneSDK;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

public class FirebaseRemoteConfigManager implements IOneLifeCycle {
    private static FirebaseRemoteConfigManager mInstance;

    private static String TAG = "FirebaseRemoteConfigManager";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Activity mActivity;

    /**
     * The instance is created on the first call without locking, so two threads making that first
     * call together could each build one.
     */
    public static FirebaseRemoteConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseRemoteConfigManager();
        }

        return mInstance;
    }

    private FirebaseRemoteConfigManager() {
    }

    /**
     * Must be called before any other method: each of them dereferences mFirebaseRemoteConfig,
     * which stays null until this runs.
     */
    public void initContext(Activity activity, boolean isDebug) {
        this.mActivity = activity;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is only ever switched on here, never off, so a non-debug call leaves the
        // current Firebase settings unchanged.
        if (isDebug) {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(true)
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
        }
        Log.d(TAG, "firebase remote config debug:" + isDebug);
    }

    public void setDefaultRemoteConfig(Map<String, Object> defaultMap) {
        mFirebaseRemoteConfig.setDefaults(defaultMap);
    }

    public void fetchRemoteConfig() {
        Log.d(TAG, "start fetch remote config");
        // Value in seconds: a cached fetch younger than one hour is reused, while developer mode
        // sets zero so that every call goes to the network.
        long cacheExpiration = 3600;
        boolean isDevelopMode = mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        if (isDevelopMode) {
            cacheExpiration = 0;
        }

        Task<Void> task = mFirebaseRemoteConfig.fetch(cacheExpiration);
        // Binding the listener to the activity removes it when that activity stops, so a fetch
        // finishing after that notifies nobody.
        task.addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "fetch successful");
                    // Fetched values stay invisible to getString until they are activated, so
                    // activation comes before the native callback.
                    mFirebaseRemoteConfig.activateFetched();
                    // The native notification is posted to the game's GL thread instead of running
                    // on the listener's thread.
                    OneSDK.AsyncRunOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onRemoteConfigReceived();
                        }
                    });
                } else {
                    Log.d(TAG, "fetch failed:" + task.getException().getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Activates whatever was last fetched, for callers that drive activation themselves.
     */
    public void activateRemoteFetched() {
        mFirebaseRemoteConfig.activateFetched();
    }

    public String getRemoteConfig(String key) {
        return mFirebaseRemoteConfig.getString(key);
    }

    /**
     * Implemented in the loaded native library; within this class it is called only after a
     * successful fetch has been activated.
     */
    public native void onRemoteConfigReceived();

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Returns false, as onBackPressed also does, because this component handles neither event.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
