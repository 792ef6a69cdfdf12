/*
 * On initAppInfo, writes the app id and channel as one debug log line tagged OneFacebookAnalytics
 * and does nothing else; the context goes unused.
 */
package com.solvobex.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Facebook analytics. The service's SDK is not part of this project, so nothing is sent to it.
 */
public class OneFacebookAnalytics implements IOneAnalytics {
    private static String TAG = "OneFacebookAnalytics";

    @Override
    public void initAppInfo(Context context, String appId, String channel) {
        Log.d(TAG, "app id: " + appId + ", channel: " + channel);
    }
}
