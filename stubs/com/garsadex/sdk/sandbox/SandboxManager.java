/*
 * Stand-in for the SDK's app sandbox, which is not rebuilt here: it only keeps the context
 * that GarsadexCore hands it.
 */
package com.garsadex.sdk.sandbox;

import android.content.Context;

public class SandboxManager {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
