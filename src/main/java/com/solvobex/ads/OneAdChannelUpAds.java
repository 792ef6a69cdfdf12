/*
 * Extends the base native-ad channel with fields for a banner id, a top banner id and interstitial
 * unit ids by placement name, all set together by initAd.
 */
package com.solvobex.ads;

import java.util.Map;

/**
 * UpAds banners and interstitials. The network's SDK is not part of this project, and nothing here
 * shows a banner or an interstitial yet.
 */
public class OneAdChannelUpAds extends OneAdChannel {
    private String mBannerId;
    private String mTopBannerId;
    private Map<String, String> mInterstitials;

    /**
     * Keeps the banner ids and the interstitial unit ids by placement name.
     */
    public void initAd(String bannerId, String topBannerId, Map<String, String> interstitials) {
        mBannerId = bannerId;
        mTopBannerId = topBannerId;
        mInterstitials = interstitials;
    }
}
