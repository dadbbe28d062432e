package com.garsadex.sdk.lifecyclemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsadex.sdk.utils.SFLogN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** ExampleApp starts the SDK with its Application. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

    @Test
    public void appChangesReachTheLogFileOnce() throws Exception {
        // What inject mode adds on an Application: the same listener once more.
        ActivityLifeManager.Garsadex_d();
        // The same listener is registered twice, but the set keeps one, so each change is logged
        // once.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        String log = new String(Files.readAllBytes(Paths.get(SFLogN.getLogBasePath() + "garsadex.log")), "UTF-8");
        int foreground = log.indexOf("app became foreground");
        assertTrue(foreground >= 0);
        // The same first and last index means exactly one foreground line.
        assertEquals(foreground, log.lastIndexOf("app became foreground"));
        assertTrue(log.indexOf("app became background") > foreground);
        // With no marker file the lines go to the log file alone.
        assertTrue(ShadowLog.getLogsForTag("ActivityLifeManager").isEmpty());
    }
}
