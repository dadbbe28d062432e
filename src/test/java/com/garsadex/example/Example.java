/*
 * Walks through the SDK inside ExampleApp under Robolectric and prints each result: the core's
 * package and start state, the config text, the root check, and a virtual address chosen around
 * the subnets in the blocked system property. It then starts and stops an activity, shows the
 * sandbox callback's paths, hands it an intent and an activity, and clears the app's data. It ends
 * by printing the SDK log file with the lines these steps wrote.
 */
package com.garsadex.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.garsadex.atrust.sdp_tunnel.VirtualIpSetter;
import com.garsadex.sdk.Garsadex_c.Garsadex_a.SecureDataCleaner;
import com.garsadex.sdk.Garsadex_c.Garsadex_c.RootChecker;
import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.Internal.SFSecuritySdkConfig;
import com.garsadex.sdk.sandbox.Garsadex_b.Garsadex_b.Garsadex_a;
import com.garsadex.sdk.sandbox.Garsadex_c.Garsadex_b;
import com.garsadex.sdk.utils.SFLogN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK at work in ExampleApp, which Robolectric starts:
 * mvn -q test -Dtest=Example -Dblocked=2.3.2.0/24,2.3.3.1/32
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        System.out.println("package: " + GarsadexCore.getPackageName()
                + ", initialized: " + GarsadexCore.isInitialized());
        System.out.println("config: " + SFSecuritySdkConfig.getInstance().getConfigString().trim());
        System.out.println("rooted: " + RootChecker.isRooted());

        Set<Pair<String, Integer>> blocked = new HashSet<>();
        // The property is a comma list of address/prefix pairs; empty entries are skipped, so
        // leaving the property unset blocks nothing.
        for (String subnet : System.getProperty("blocked", "").split(",")) {
            if (!subnet.isEmpty()) {
                String[] parts = subnet.split("/");
                // Each entry needs a slash followed by a numeric prefix, otherwise this line
                // throws and ends the run.
                blocked.add(new Pair<>(parts[0], Integer.parseInt(parts[1])));
            }
        }
        Pair<String, Integer> ip = VirtualIpSetter.getAddressAuto(blocked);
        System.out.println("virtual ip: " + ip.first + "/" + ip.second);

        // setup runs create, start and resume; pause and stop then take the activity back out of
        // the started state.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        System.out.println("activity started and stopped");

        // The callback is the one the SDK registered with the sandbox during startup;
        // GarsadexCoreTest checks that it is a SandboxCallbackImpl.
        Garsadex_a callback = Garsadex_b.getCallback();
        System.out.println("extern store path: " + callback.getExternStorePath());
        System.out.println("local data storage dir: " + callback.getLocalDataStorageDir());
        System.out.println("config paths: " + Arrays.toString(callback.getGarsadexConfigPaths()));

        callback.handleNewIntent(new Intent("com.garsadex.example.NEW_INTENT"));
        callback.handleLaunchActivity(activity.get());
        System.out.println("intent and activity launch handed to the sandbox callback");

        Context context = GarsadexCore.getContext();
        new SecureDataCleaner(context).clearSecureData();
        System.out.println("secure data cleared");

        System.out.println("--- " + SFLogN.getLogBasePath() + "garsadex.log");
        // The path exists only after SFLogN.init, and the file only once some line has been
        // written in file mode.
        System.out.print(new String(Files.readAllBytes(Paths.get(SFLogN.getLogBasePath() + "garsadex.log"))));
    }
}
