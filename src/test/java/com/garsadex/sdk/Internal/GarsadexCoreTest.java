/*
 * Checks in one test what starting the SDK from ExampleApp leaves behind. The core holds the app's
 * own context, package and main looper, and a second init with another context changes none of
 * these. A device id is stored and survives a later init, and the sandbox callback answers with
 * the app's storage paths.
 */
package com.garsadex.sdk.Internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.garsadex.sdk.device.DeviceIdCacheManager;
import com.garsadex.sdk.sandbox.Garsadex_b.Garsadex_b.Garsadex_a;
import com.garsadex.sdk.sandbox.Garsadex_c.Garsadex_b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK as ExampleApp starts it. It starts once a process, and Robolectric makes a new app for
 * each test, so each class that needs the started SDK has one test.
 */
@RunWith(RobolectricTestRunner.class)
public class GarsadexCoreTest {

    @Test
    public void startsOnceWithTheAppsContextAndRegistersTheSandboxCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // ExampleApp.onCreate has already called init before the test body runs.
        assertTrue(GarsadexCore.isInitialized());
        // This wrapper reports another package and returns itself as application context, so
        // seeing either of its values below would mean the second init took effect.
        GarsadexCore.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return "other.app";
            }
        });
        // Still the original Application, showing the second init changed nothing.
        assertSame(app, GarsadexCore.getContext());
        assertEquals("com.garsadex.example", GarsadexCore.getPackageName());
        assertSame(Looper.getMainLooper(), GarsadexCore.getMainHandler().getLooper());

        SharedPreferences preferences = app.getSharedPreferences("garsadex_device", Context.MODE_PRIVATE);
        // The id must already exist from startup.
        String deviceId = preferences.getString("device_id", null);
        assertNotNull(deviceId);
        // A further init must keep the same id, since DeviceIdCacheManager writes only when the
        // key is missing.
        DeviceIdCacheManager.getInstance().init(app);
        assertEquals(deviceId, preferences.getString("device_id", null));

        Garsadex_a callback = Garsadex_b.getCallback();
        assertTrue(callback instanceof SandboxCallbackImpl);
        String local = app.getFilesDir().getAbsolutePath();
        String extern = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(local, callback.getLocalDataStorageDir());
        assertEquals(extern, callback.getExternStorePath());
        // Index 0 is the external folder and index 1 the local one, in StoreInfoManager's order.
        assertEquals(extern + "/.garsadex", callback.getGarsadexConfigPaths()[0]);
        assertEquals(local + "/.garsadex", callback.getGarsadexConfigPaths()[1]);
    }
}
