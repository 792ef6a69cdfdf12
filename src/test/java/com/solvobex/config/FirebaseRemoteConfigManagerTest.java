/*
 * Robolectric tests of FirebaseRemoteConfigManager against a FirebaseRemoteConfig that reads its
 * remote values from the URL in the system property firebase.remoteconfig.url. remoteValues writes
 * that JSON to a file in a temporary folder and points the property at it. fetch starts a fetch
 * and then runs whatever is queued on the main looper, so that work the fetch posted there has
 * finished before an assertion reads a value.
 */
package com.solvobex.config;

import android.os.Looper;

import com.solvobex.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();

    private void remoteValues(String json) throws IOException {
        File file = new File(folder.getRoot(), "remote.json");
        FileWriter writer = new FileWriter(file);
        writer.write(json);
        writer.close();
        System.setProperty("firebase.remoteconfig.url", file.toURI().toString());
    }

    private void fetch() {
        manager.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeCallerGetsDefaultThenFetchedValue() throws IOException {
        manager.initContext(Robolectric.setupActivity(Main.class), false);
        manager.setDefaultRemoteConfig(Collections.<String, Object>singletonMap("level_count", "20"));
        assertEquals("20", manager.getRemoteConfig("level_count"));

        remoteValues("{\"level_count\": \"35\"}");
        fetch();

        assertEquals("35", manager.getRemoteConfig("level_count"));
    }

    @Test
    public void failedFetchKeepsDefaultsAndOnlyDebugSkipsTheCache() throws IOException {
        manager.initContext(Robolectric.setupActivity(Main.class), false);
        manager.setDefaultRemoteConfig(Collections.<String, Object>singletonMap("theme", "day"));
        // This points at a file that does not exist, so the fetch fails and the default "day"
        // stays.
        System.setProperty("firebase.remoteconfig.url", new File(folder.getRoot(), "missing.json").toURI().toString());
        fetch();
        assertEquals("day", manager.getRemoteConfig("theme"));

        remoteValues("{\"theme\": \"night\"}");
        fetch();
        assertEquals("night", manager.getRemoteConfig("theme"));

        // The file now says "dusk" at the same URL. With debug false, the last successful fetch is
        // still younger than the cache expiry, so "night" stays.
        remoteValues("{\"theme\": \"dusk\"}");
        fetch();
        assertEquals("night", manager.getRemoteConfig("theme"));

        // With debug true, the same fetch reads the file again and gets "dusk", which shows that
        // only debug mode skips the cache.
        manager.initContext(Robolectric.setupActivity(Main.class), true);
        fetch();
        assertEquals("dusk", manager.getRemoteConfig("theme"));
    }
}
