/*
 * Starts the SDK from a wrapper context on a plain Application, with the framework's assets in
 * place of the app's. It then checks that the config string is empty and that activity injection
 * logged its success to the console. Last, it checks that one activity's start and stop reach the
 * log file, foreground before background.
 */
package com.garsadex.sdk.lifecyclemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.Internal.SFSecuritySdkConfig;
import com.garsadex.sdk.utils.SFLogN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** An app that starts the SDK with a context that is no Application, and has no config asset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityInjectionTest {

    @Test
    public void injectionHearsTheActivityAndTheConfigIsEmpty() throws Exception {
        // Returning itself as application context keeps the SDK on this wrapper rather than on the
        // real Application.
        GarsadexCore.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                // The framework's assets have no garsadex_sdk_config, so SFSdkUtils.isInject
                // reports inject mode for this context.
                return Resources.getSystem().getAssets();
            }
        });
        assertEquals("", SFSecuritySdkConfig.getInstance().getConfigString());
        // Injection runs before the log file is set up, so its line goes to the console.
        assertTrue(ShadowLog.getLogsForTag("ActivityLifeManager").stream()
                .anyMatch(l -> l.msg.equals("activity injection done")));

        // One activity started and stopped takes the started count from 0 to 1 and back, giving
        // one notification each way.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        // SFLogN is initialized by now, so the lifecycle lines went to the file rather than the
        // console.
        String log = new String(Files.readAllBytes(Paths.get(SFLogN.getLogBasePath() + "garsadex.log")), "UTF-8");
        assertTrue(log.contains("app became foreground"));
        // Background must come after foreground in the file, matching the order of the lifecycle
        // calls.
        assertTrue(log.indexOf("app became background") > log.indexOf("app became foreground"));
    }
}
