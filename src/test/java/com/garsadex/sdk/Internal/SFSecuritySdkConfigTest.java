/*
 * Checks that the SDK config string equals the garsadex_sdk_config file from the test assets
 * folder, decoded as UTF-8.
 */
package com.garsadex.sdk.Internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SFSecuritySdkConfigTest {

    @Test
    public void configIsTheAssetsText() throws Exception {
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        String asset = new String(Files.readAllBytes(Paths.get("src/test/assets/garsadex_sdk_config")), "UTF-8");
        assertEquals(asset, SFSecuritySdkConfig.getInstance().getConfigString());
    }
}
