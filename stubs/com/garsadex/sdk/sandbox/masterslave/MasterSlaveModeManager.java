/*
 * Stand-in for the SDK's master-slave hand-off (a sign-in service), which is not rebuilt
 * here: it keeps the context and logs what it is handed.
 */
package com.garsadex.sdk.sandbox.masterslave;

import android.content.Context;

import com.garsadex.sdk.utils.SFLogN;

public class MasterSlaveModeManager {

    private static final MasterSlaveModeManager INSTANCE = new MasterSlaveModeManager();

    private Context context;

    public static MasterSlaveModeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void handleNewIntent(Object msg) {
        SFLogN.info("MasterSlaveModeManager", "handleNewIntent: " + msg);
    }

    public void handleLaunchActivity(Object obj) {
        SFLogN.info("MasterSlaveModeManager", "handleLaunchActivity: " + obj);
    }
}
