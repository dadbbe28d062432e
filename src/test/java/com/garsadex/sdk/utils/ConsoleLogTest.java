/*
 * Puts a marker file in the app's log folder before starting the SDK. It then expects a
 * GarsadexCore console line starting with the marker message, an SDK line on the console, and no
 * log file. Subclasses swap in another marker and message through the two protected fields.
 */
package com.garsadex.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garsadex.sdk.Internal.GarsadexCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** A marker file in the log folder before init sends the SDK's lines to the console. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsoleLogTest {

    /**
     * Protected and not final, so DebugLogTest's instance initializer can replace both values
     * before the test runs.
     */
    protected String marker = "consoleLog.txt";
    protected String markerLine = "consoleLogFile exist";

    @Test
    public void markerSendsLinesToTheConsoleAndNotTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getFilesDir(), "log");
        logDir.mkdirs();
        // This is the folder SFLogN.init uses, and the marker must exist before init looks for it.
        assertTrue(new File(logDir, marker).createNewFile());

        GarsadexCore.init(app);
        SFLogN.info("LogTest", "to the console");

        assertTrue(ShadowLog.getLogsForTag("GarsadexCore").stream().anyMatch(l -> l.msg.startsWith(markerLine)));
        assertTrue(ShadowLog.getLogsForTag("LogTest").stream().anyMatch(l -> l.msg.equals("to the console")));
        // With a marker present, no line may reach the log file.
        assertFalse(new File(logDir, "garsadex.log").exists());
    }
}
