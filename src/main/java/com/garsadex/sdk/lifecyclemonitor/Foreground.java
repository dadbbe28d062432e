/*
 * Tracks whether the app is in the foreground by counting started activities in one process-wide
 * instance registered as the Application's lifecycle callback. init must run first; get returns
 * null until then. The first start, taking the count from 0 to 1, tells every listener the app
 * became foreground, and the last stop, from 1 to 0, tells them it became background; the other
 * lifecycle callbacks do nothing.
 */
package com.garsadex.sdk.lifecyclemonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 通过计数已启动的Activity判断应用处于前台还是后台
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground sInstance;

    /**
     * A copy-on-write set ignores duplicate listeners and lets a listener be added while a
     * notification loop is iterating.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Activities between onStart and onStop; for example, two started and one stopped leave 1, so
     * the app is still in the foreground.
     */
    private int startedCount = 0;

    /**
     * 创建唯一实例并注册到Application，之后的调用返回同一实例
     */
    public static synchronized Foreground init(Application application) {
        // Registration happens only on the first call, so a later init with another Application
        // returns the first instance and does not register on the new one.
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public static synchronized Foreground get() {
        return sInstance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the 0-to-1 transition notifies.
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the 1-to-0 transition notifies.
        if (--startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
