/*
 * Stand-in for the SDK's app sandbox, which is not rebuilt here: the callback interface that
 * the sandbox calls into the SDK with.
 */
package com.garsadex.sdk.sandbox.Garsadex_b.Garsadex_b;

import android.content.Context;

public interface Garsadex_a {

    void onClear();

    void handleNewIntent(Object msg);

    void handleLaunchActivity(Object obj);

    String getExternStorePath();

    void init(Context context);

    String[] getGarsadexConfigPaths();

    String getLocalDataStorageDir();

    com.garsadex.sdk.sandbox.common.Garsadex_a getCommonInfo();
}
