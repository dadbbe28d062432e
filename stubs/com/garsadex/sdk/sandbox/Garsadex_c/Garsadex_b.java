/*
 * Stand-in for the SDK's app sandbox, which is not rebuilt here: it keeps the callback that
 * the SDK registers and starts it with the sandbox's context.
 */
package com.garsadex.sdk.sandbox.Garsadex_c;

import com.garsadex.sdk.sandbox.Garsadex_b.Garsadex_b.Garsadex_a;
import com.garsadex.sdk.sandbox.SandboxManager;

public class Garsadex_b {

    private static Garsadex_a sCallback;

    public static void Garsadex_a(Garsadex_a callback) {
        sCallback = callback;
        callback.init(SandboxManager.getContext());
    }

    /**
     * The registered callback, for whoever plays the sandbox's part.
     */
    public static Garsadex_a getCallback() {
        return sCallback;
    }
}
