/*
 * Checks both ways SecureDataCleaner clears an app's data: through the ActivityManager when the
 * context supplies one, and by emptying the app's own folders when it does not.
 */
package com.garsadex.sdk.Garsadex_c.Garsadex_a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SecureDataCleanerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clearsThroughActivityManager() {
        new SecureDataCleaner(app).clearSecureData();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow records a call to clearApplicationUserData, and
        // this flag reports it.
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }

    @Test
    public void withoutActivityManagerEmptiesTheAppsFolders() throws Exception {
        // The parent of the files directory is the app's data folder, which holds databases and
        // shared_prefs beside files and cache.
        File data = app.getFilesDir().getParentFile();
        File[] dirs = {app.getFilesDir(), app.getCacheDir(), new File(data, "databases"), new File(data, "shared_prefs")};
        for (File dir : dirs) {
            dir.mkdirs();
            // A file in each folder gives the cleaner something to delete; createNewFile must
            // return true, proving the file did not exist beforehand.
            assertTrue(new File(dir, "secret").createNewFile());
        }
        Context noActivityManager = new ContextWrapper(app) {
            // Returning the wrapper itself keeps the ActivityManager lookup blocked even if the
            // cleaner asks for the application context.
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                // Only the ActivityManager lookup returns null; every other service comes from the
                // real application.
                return Context.ACTIVITY_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };

        new SecureDataCleaner(noActivityManager).clearSecureData();

        for (File dir : dirs) {
            File secret = new File(dir, "secret");
            // The path is the failure message, naming the folder that still holds its file.
            assertFalse(secret.getPath(), secret.exists());
        }
    }
}
