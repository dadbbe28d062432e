/*
 * Reports the folders the SDK uses: the external storage root, the app's private files directory,
 * and a .garsadex config folder under each of them.
 */
package com.garsadex.sdk.device;

import android.os.Environment;

import com.garsadex.sdk.Internal.GarsadexCore;

/**
 * 存储目录信息
 */
public class StoreInfoManager {

    private static final StoreInfoManager INSTANCE = new StoreInfoManager();

    public static StoreInfoManager getInstance() {
        return INSTANCE;
    }

    public String getExternStorePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public String getLocalDataStorageDir() {
        // Reads the context held by GarsadexCore, so it depends on the SDK having stored one.
        return GarsadexCore.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Callers rely on the order: index 0 is under external storage and index 1 under the app's
     * files directory, as GarsadexCoreTest expects.
     */
    public String[] getGarsadexConfigPaths() {
        return new String[]{getExternStorePath() + "/.garsadex", getLocalDataStorageDir() + "/.garsadex"};
    }
}
