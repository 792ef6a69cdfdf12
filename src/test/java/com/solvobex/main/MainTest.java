/*
 * Robolectric tests of the game activity Main. They check the native ad container's size, the
 * notification channel Main creates, native ads appearing on a timer and going away on destroy, a
 * start without ad config, a second launch that is not the task root, back presses and
 * runOnJavaThread. Each test drives the main looper by hand, so delayed tasks run only when a test
 * idles it.
 */
package com.solvobex.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.solvobex.helix.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * w360dp at xxhdpi, which is 3 px per dp, makes the screen 1080 px wide, and the size
     * assertions depend on that width.
     */
    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void launchShowsNativeAdsInSquareContainerUntilDestroyed() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();

        RelativeLayout nativeAds = main.findViewById(R.id.native_ads);
        // 1080 px wide, design width 720: 1080 / 720 * 480.
        assertEquals(720, nativeAds.getLayoutParams().width);
        assertEquals(720, nativeAds.getLayoutParams().height);

        NotificationChannel channel = main.getSystemService(NotificationManager.class)
                .getNotificationChannel("game_reminders");
        assertEquals("Game reminders", channel.getName());
        assertEquals("Reminders to come back to the game", channel.getDescription());

        // One ad after 5 seconds and two after 10 pin down when Main's delayed loads fire.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, nativeAds.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(2, nativeAds.getChildCount());

        // Destroying the activity must leave the container empty again.
        controller.pause().stop().destroy();
        assertEquals(0, nativeAds.getChildCount());
    }

    @Test
    public void launchWithoutAdConfigStartsWithoutNativeAds() {
        Main main = Robolectric.setupActivity(MainWithoutAdConfig.class);

        // Idling past the 10 seconds by which two ads appear in the first test shows that no ad
        // ever arrives.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

        assertEquals(0, ((RelativeLayout) main.findViewById(R.id.native_ads)).getChildCount());
    }

    /** Main as it starts when the ad config asset can't be read. */
    public static class MainWithoutAdConfig extends Main {
        @Override
        protected JSONObject getAdConfig() {
            return null;
        }
    }

    @Test
    public void secondLaunchFinishesBeforeSdkSetup() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
        // Not being the task root makes onCreate finish early, before the layout with the ad
        // container is set, so findViewById finds nothing.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Main main = controller.create().get();

        assertTrue(main.isFinishing());
        assertNull(main.findViewById(R.id.native_ads));
    }

    @Test
    public void backPressFinishesWhenNoChannelConsumesIt() {
        Main main = Robolectric.setupActivity(Main.class);

        // No channel consumes the press, so it falls through to the activity's default handling,
        // which finishes the activity.
        main.onBackPressed();

        assertTrue(main.isFinishing());
    }

    @Test
    public void runOnJavaThreadRunsTaskOnMainThread() {
        Main main = Robolectric.setupActivity(Main.class);
        // A one-element array, because the anonymous Runnable can only capture final locals but
        // can still write into the array.
        final Looper[] ranOn = new Looper[1];

        main.runOnJavaThread(new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Looper.myLooper();
            }
        });
        // runOnJavaThread only queues the task, which runs when the main looper is idled, so ranOn
        // is checked only after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Looper.getMainLooper(), ranOn[0]);
    }
}
