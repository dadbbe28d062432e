/*
 * Detects inject mode by probing the app's assets for the SDK config file.
 */
package com.garsadex.sdk.base.utils;

import com.garsadex.sdk.Internal.GarsadexCore;

import java.io.IOException;

public class SFSdkUtils {

    /**
     * 是否处于注入模式：garsadex_sdk_config只在SDK集成时存在，应用中没有该文件即为注入模式
     */
    public static boolean isInject() {
        try {
            // Opening and closing the asset is only an existence check; any IOException, not only
            // a missing file, is read as inject mode.
            GarsadexCore.getContext().getAssets().open("garsadex_sdk_config").close();
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
