/*
 * Game activity that loads the native game library and connects the SDK's payment, analytics and
 * ad channels. It forwards each lifecycle event to OneSDK after the framework's own handling.
 * onCreate stops early when the activity is not the task root. Otherwise it initializes OneSDK,
 * adds the banner and native ad views, registers the lists built by the three create methods, and
 * only then calls OneSDK.onCreate. Ad setup reads res/config/ads_config.json from assets, takes
 * its "google" object, and schedules native ad loads after fixed delays. runOnJavaThread posts
 * work to a static Handler created when the class loads.
 */
package com.solvobex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneAdChannelAdmob;
import com.solvobex.ads.OneAdChannelFacebook;
import com.solvobex.ads.OneAdChannelUpAds;
import com.solvobex.ads.OneAdManager;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneAdjustAnalytics;
import com.solvobex.analytics.OneBuglyAnalytics;
import com.solvobex.analytics.OneFacebookAnalytics;
import com.solvobex.analytics.OneFirebaseAnalytics;
import com.solvobex.analytics.OneTalkingDataAnalytics;
import com.solvobex.helix.R;
import com.solvobex.onesdk.OneGameListener;
import com.solvobex.onesdk.OneSDK;
import com.solvobex.payment.IOnePaymentChannel;
import com.solvobex.payment.OnePaymentChannelGooglePlay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notification.NotificationsManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Main extends Cocos2dxActivity implements OneGameListener {
    private static String TAG = "Main";
    /**
     * Bound to the looper of the thread that loads this class; runOnJavaThread posts every
     * runnable here.
     */
    static Handler mHandler = new Handler();

    static {
        // Runs once, when the class is initialized, so the game library is loaded before any
        // activity instance exists.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A copy of the activity that lands on top of an existing task closes itself before any
        // SDK setup or view inflation happens.
        if (!isTaskRoot()) {
            finish();
            Log.w(TAG, "[Workaround] Ignore the activity started from icon!");
            return;
        }

        // The SDK is initialized before any channel is added or its onCreate runs; this activity
        // is passed as the first three arguments.
        OneSDK.initialize(this, this, this, R.drawable.icon,
                NotificationsManager.getInstance());
        // facebook banner ad layout
        View bannerAdView = LayoutInflater.from(this).inflate(R.layout.facebook_banner_ads, null);
        // mFrameLayout is the frame inherited from Cocos2dxActivity, so the banner layout sits in
        // the same container as the game view.
        mFrameLayout.addView(bannerAdView);

        NotificationsManager.getInstance().initNotification(getString(R.string.channel_name),
                getString(R.string.channel_description), getString(R.string.channel_id));

        // All three channel lists are registered before OneSDK.onCreate is called with the saved
        // state.
        OneSDK.AddPaymentChannels(createPaymentChannel());
        OneSDK.AddAnalyticses(createAnalyticses());
        OneSDK.AddAdChannels(createAdChannels());

        OneSDK.onCreate(savedInstanceState);


        // asks the user whether to continue on an invalid SSL certificate
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }
        };
    }

    //override to add all the other payment channels
    protected List<IOnePaymentChannel> createPaymentChannel() {
        // Google Play is the only payment channel in the list, and it is marked selected.
        List<IOnePaymentChannel> channels = new ArrayList<IOnePaymentChannel>();

        OnePaymentChannelGooglePlay payChannel = new OnePaymentChannelGooglePlay();
        payChannel.setSelected(true);
        channels.add(payChannel);
        return channels;
    }

    //override to add all the other analyticses
    protected List<IOneAnalytics> createAnalyticses() {
        List<IOneAnalytics> analyticses = new ArrayList<IOneAnalytics>();

        // Each analytics gets its id from a string resource or an empty string; TalkingData alone
        // gets "android" as the third argument.
        OneBuglyAnalytics oneBuglyAnalytics = new OneBuglyAnalytics();
        oneBuglyAnalytics.initAppInfo(this, getString(R.string.bugly_id), "");
        analyticses.add(oneBuglyAnalytics);

        OneAdjustAnalytics oneAdjustAnalytics = new OneAdjustAnalytics();
        oneAdjustAnalytics.initAppInfo(this, getString(R.string.adjust_id), "");
        analyticses.add(oneAdjustAnalytics);

        OneFacebookAnalytics oneFacebookAnalytics = new OneFacebookAnalytics();
        oneFacebookAnalytics.initAppInfo(this, "", "");
        analyticses.add(oneFacebookAnalytics);

        OneTalkingDataAnalytics talkingDataAnalytics = new OneTalkingDataAnalytics();
        talkingDataAnalytics.initAppInfo(this, getString(R.string.talking_data_id), "android");
        analyticses.add(talkingDataAnalytics);

        OneFirebaseAnalytics firebaseAnalytics = new OneFirebaseAnalytics();
        firebaseAnalytics.initAppInfo(this, "", "");
        analyticses.add(firebaseAnalytics);

        return analyticses;
    }

    //override to add all the other ad channels
    protected List<OneAdChannel> createAdChannels() {
        List<OneAdChannel> channels = new ArrayList<OneAdChannel>();

        // Native ad container
        View nativeAdLayout = LayoutInflater.from(this).inflate(R.layout.native_native_ads, null);
        // The native ad container is attached to the frame first, and its size is set after that.
        mFrameLayout.addView(nativeAdLayout);

        RelativeLayout nativeAds = nativeAdLayout.findViewById(R.id.native_ads);
        float designWidth = OneSDK.getGameDesignWidth();
        // Sizes a square ad of 480 design units scaled to the screen: a 1080-pixel-wide screen
        // with a design width of 720 gives 1080 / 720 * 480 = 720 pixels per side.
        int nativeAdWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0f / designWidth * 480);
        RelativeLayout.LayoutParams nativeAdsParams = (RelativeLayout.LayoutParams) nativeAds.getLayoutParams();
        nativeAdsParams.height = nativeAdWidth;
        nativeAdsParams.width = nativeAdWidth;
        nativeAds.setLayoutParams(nativeAdsParams);

        // Channel up ads
        Map<String, String> upInterstitials = new HashMap<String, String>();
        // Interstitial ids are keyed by placement name: "default", "home" and "refresh".
        upInterstitials.put("default", getString(R.string.up_interstitial_id));
        upInterstitials.put("home", getString(R.string.up_interstitial_home_id));
        upInterstitials.put("refresh", getString(R.string.up_interstitial_refresh_id));

        OneAdChannelUpAds upAds = new OneAdChannelUpAds();
        upAds.initAd(this.getString(R.string.up_banner_id), this.getString(R.string.up_top_banner_id), upInterstitials);
        channels.add(upAds);

        JSONObject adConfigObj = getAdConfig();
        // Without a config every key below is missing: the channels stay and load no ad.
        if (adConfigObj == null)
            adConfigObj = new JSONObject();

        // Facebook native ad
        final OneAdChannelFacebook facebookNativeAd = new OneAdChannelFacebook();
        channels.add(facebookNativeAd);
        JSONObject jsonConfig = null;
        try {
            // A missing section or key throws JSONException, which skips both the init and the
            // scheduled load for this network only.
            jsonConfig = adConfigObj.getJSONObject("facebookNativeAds");
            facebookNativeAd.initNativeAdUnits(jsonConfig.getString("ids"),
                    jsonConfig.getString("config"),
                    this, nativeAds);
            // The Facebook load is scheduled 5000 ms after setup and the AdMob load 10000 ms
            // after, so their requests start five seconds apart.
            long delayTime = 5 * 1000;
            OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    facebookNativeAd.loadAd();
                }
            }, delayTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // AdMob native ad
        final OneAdChannelAdmob nativeAdmob = new OneAdChannelAdmob();
        channels.add(nativeAdmob);
        try {
            // Follows the same steps as the Facebook block, using the "admobNativeAds" section.
            jsonConfig = adConfigObj.getJSONObject("admobNativeAds");
            nativeAdmob.initNativeAdUnits(jsonConfig.getString("ids"),
                    jsonConfig.getString("config"),
                    this, nativeAds);
            long delayTime = 10 * 1000;
            OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeAdmob.loadAd();
                }
            }, delayTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Native Ad Weight Config
        try {
            jsonConfig = adConfigObj.getJSONObject("nativeAdsConfig");
            // The weight section is handed to the manager as JSON text; when the section is
            // missing, nothing is passed.
            OneAdManager.getInstance().setNativeAdWeightConfig(jsonConfig.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * Joins the asset's lines without separators and returns its "google" object. An unreadable
     * file leaves empty text, which fails to parse, and a file without a "google" object fails the
     * lookup; either case returns null.
     */
    protected JSONObject getAdConfig() {
        StringBuilder json = new StringBuilder();
        String adConfigPath = "res/config/ads_config.json";
        String line;
        try {
            BufferedReader buffer = new BufferedReader(new InputStreamReader(getContext().getAssets().open(adConfigPath)));
            while ((line = buffer.readLine()) != null) {
                json.append(line);
            }
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "The whole json res: " + json.toString());
        JSONObject result = null;
        try {
            JSONObject adConfigObj = new JSONObject(json.toString());
            result = adConfigObj.getJSONObject("google");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onStart() {
        // Every lifecycle override below calls the framework first and OneSDK after it.
        super.onStart();

        OneSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        OneSDK.onResume();

        Log.e(TAG, "Main onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        OneSDK.onPause();

        Log.e(TAG, "Main onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();

        OneSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        OneSDK.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the back press first; the activity's default handling runs only when the
        // SDK returns false.
        if (OneSDK.onBackPressed())
            return;

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the SDK, and super.onActivityResult is not called.
        OneSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void runOnJavaThread(Runnable r) {
        // Posts to the shared static handler, so r runs later on that handler's thread rather than
        // inline.
        Main.mHandler.post(r);
    }

}
