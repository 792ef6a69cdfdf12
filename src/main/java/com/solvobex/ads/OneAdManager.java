/*
 * Lazily created singleton that keeps the native ads' weight config string passed to
 * setNativeAdWeightConfig.
 */
package com.solvobex.ads;

public class OneAdManager {
    private static OneAdManager mInstance;

    private String mNativeAdWeightConfig;

    public static OneAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new OneAdManager();
        }

        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get one.
     */
    private OneAdManager() {
    }

    /**
     * Keeps the native ads' weight per network, a JSON object as a string.
     */
    public void setNativeAdWeightConfig(String config) {
        mNativeAdWeightConfig = config;
    }
}
