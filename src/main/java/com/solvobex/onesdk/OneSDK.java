/*
 * Static hub set up by one game activity. initialize stores the activity, empties the three
 * registries and hands the notifications manager its context. The Add methods then register
 * channels, and the activity's lifecycle calls pass to every registered ad channel in registration
 * order. All state is static, so initialize must come before the Add calls, whose entries it would
 * clear, and before AsyncRunOnGLThread, which needs the activity.
 */
package com.solvobex.onesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.payment.IOnePaymentChannel;

import java.util.ArrayList;
import java.util.List;

import notification.NotificationsManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's SDK: keeps the payment channels, analytics and ad channels that the activity registers
 * and forwards the activity's lifecycle to the ad channels.
 */
public class OneSDK {
    // The width that the game's scenes are laid out in.
    private static final float GAME_DESIGN_WIDTH = 720;

    /**
     * The handler is bound to the main looper when the class loads, so posted tasks run on the UI
     * thread whatever thread posts them.
     */
    private static final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private static final List<IOnePaymentChannel> mPaymentChannels = new ArrayList<IOnePaymentChannel>();
    private static final List<IOneAnalytics> mAnalyticses = new ArrayList<IOneAnalytics>();
    private static final List<IOneLifeCycle> mLifeCycles = new ArrayList<IOneLifeCycle>();
    /**
     * This is null until initialize runs, and AsyncRunOnGLThread would throw a
     * NullPointerException before then.
     */
    private static Cocos2dxActivity mActivity;

    /**
     * Starts the SDK for a new game activity: what an earlier activity registered is dropped.
     */
    public static void initialize(Cocos2dxActivity activity, Context context, OneGameListener gameListener,
                                  int iconId, NotificationsManager notificationsManager) {
        mActivity = activity;
        mPaymentChannels.clear();
        mAnalyticses.clear();
        mLifeCycles.clear();
        // notificationsManager must not be null, and the context it gets here is what its
        // initNotification later needs.
        notificationsManager.initContext(context);
    }

    public static void AddPaymentChannels(List<? extends IOnePaymentChannel> channels) {
        mPaymentChannels.addAll(channels);
    }

    public static void AddAnalyticses(List<? extends IOneAnalytics> analyticses) {
        mAnalyticses.addAll(analyticses);
    }

    public static void AddAdChannels(List<? extends IOneLifeCycle> channels) {
        mLifeCycles.addAll(channels);
    }

    public static float getGameDesignWidth() {
        return GAME_DESIGN_WIDTH;
    }

    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        mUiHandler.postDelayed(runnable, delayMillis);
    }

    public static void AsyncRunOnGLThread(Runnable runnable) {
        mActivity.runOnGLThread(runnable);
    }

    public static void onCreate(Bundle savedInstanceState) {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onStart();
        }
    }

    public static void onResume() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onResume();
        }
    }

    public static void onPause() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onPause();
        }
    }

    public static void onStop() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onStop();
        }
    }

    public static void onDestroy() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onDestroy();
        }
    }

    /**
     * Returns true when a registered channel consumed the press.
     */
    public static boolean onBackPressed() {
        // Channels are asked in registration order, and later ones are skipped once one returns
        // true. If no channel consumes the press, the result is false and the activity handles the
        // press itself.
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            if (lifeCycle.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This stops at the first channel that returns true, but unlike onBackPressed it gives the
        // caller no result.
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            if (lifeCycle.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }
}
