/*
 * Contract for an analytics service, which initAppInfo tells the app id and channel.
 */
package com.solvobex.analytics;

import android.content.Context;

public interface IOneAnalytics {
    void initAppInfo(Context context, String appId, String channel);
}
