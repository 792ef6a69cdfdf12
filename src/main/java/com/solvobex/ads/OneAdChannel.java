/*
 * Gives each ad channel one native ad. initNativeAdUnits must run first to keep the ad unit ids,
 * activity and container. loadAd then adds a TextView naming the channel's class and first unit id
 * to the container, and onDestroy takes that view out again. The other hooks do nothing, and
 * onActivityResult and onBackPressed return false, so a channel of this class never consumes a
 * result or a back press.
 */
package com.solvobex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvobex.onesdk.IOneLifeCycle;

/**
 * Base of the ad channels. The ad networks' SDKs are not part of this project: a loaded native ad
 * is a plain stand-in view that names its channel and ad unit.
 */
public class OneAdChannel implements IOneLifeCycle {
    private String[] mAdUnitIds;
    private Activity mActivity;
    private RelativeLayout mContainer;
    /**
     * Holds only the view from the latest loadAd call, which is the one onDestroy removes.
     */
    private View mAdView;

    /**
     * Keeps the comma-separated native ad unit ids and the container the ads show in.
     */
    public void initNativeAdUnits(String ids, String config, Activity activity, RelativeLayout container) {
        // split(",") keeps empty entries between commas but drops trailing ones, so "a,,b" gives
        // three ids and an empty string gives one empty id.
        mAdUnitIds = ids.split(",");
        mActivity = activity;
        mContainer = container;
    }

    /**
     * Loads a native ad for the first ad unit and shows it in the container. A channel that was
     * never initialized loads nothing.
     */
    public void loadAd() {
        // Only initNativeAdUnits sets mAdUnitIds, so this guard also keeps mActivity and
        // mContainer from being used while still null.
        if (mAdUnitIds == null) {
            return;
        }
        TextView adView = new TextView(mActivity);
        // For example, a OneAdChannelAdmob given "x,y" shows the text "OneAdChannelAdmob x".
        adView.setText(getClass().getSimpleName() + " " + mAdUnitIds[0]);
        mContainer.addView(adView);
        mAdView = adView;
    }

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
        // This is null when loadAd never ran or this already ran, so a second onDestroy does
        // nothing.
        if (mAdView != null) {
            mContainer.removeView(mAdView);
            mAdView = null;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
