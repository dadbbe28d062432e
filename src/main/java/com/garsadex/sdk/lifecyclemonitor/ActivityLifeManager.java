/*
 * Hooks the SDK into app foreground and background changes without being handed the Application.
 * Garsadex_d finds the running Application by reflection on ActivityThread, creates or reuses the
 * Foreground tracker on it, and adds the single shared instance as a listener. That listener then
 * logs each change through SFLogN.
 */
package com.garsadex.sdk.lifecyclemonitor;

import android.app.Application;

import com.garsadex.sdk.utils.SFLogN;

/**
 * 监听应用前后台切换
 */
public class ActivityLifeManager implements Foreground.Listener {

    private static final String TAG = "ActivityLifeManager";

    private static final ActivityLifeManager INSTANCE = new ActivityLifeManager();

    public static ActivityLifeManager Garsadex_b() {
        return INSTANCE;
    }

    /**
     * Activity注入：从ActivityThread取得当前Application并注册前后台监听
     */
    public static void Garsadex_d() {
        try {
            // ActivityThread is a hidden framework class, so its static currentApplication is
            // reached by reflection and invoked with a null receiver.
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                SFLogN.warn2(TAG, "activity injection failed", "no running application yet");
                return;
            }
            // Foreground keeps listeners in a set, so injecting again adds no second copy of this
            // listener; ForegroundTest relies on that.
            Foreground.init(application).addListener(Garsadex_b());
            SFLogN.info(TAG, "activity injection done");
        } catch (ReflectiveOperationException e) {
            // Reflection failures are logged as a warning and not rethrown, so the caller carries
            // on without lifecycle monitoring.
            SFLogN.warn2(TAG, "activity injection failed", "", e);
        }
    }

    @Override
    public void onBecameForeground() {
        SFLogN.info(TAG, "app became foreground");
    }

    @Override
    public void onBecameBackground() {
        SFLogN.info(TAG, "app became background");
    }
}
