package com.garsadex.sdk.Garsadex_c.Garsadex_c;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Plain JUnit, so RootChecker looks at the host machine's file system.
 */
public class RootCheckerTest {

    @Test
    public void noSuInTheSearchedFolders() {
        // This machine has no su in any of the folders that are searched.
        assertFalse(RootChecker.isRooted());
    }
}
