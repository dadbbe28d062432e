/*
 * Holds the SDK's one-time process state (application context, package name and a main-thread
 * Handler) in a lazily created singleton. The first init call fills these fields and then, in
 * order, hands the context to SandboxManager and sets up activity lifecycle tracking, logging, the
 * master-slave manager and the asset config. Later init calls only log. The static getters read
 * the singleton and return null until init has run.
 */
package com.garsadex.sdk.Internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.sdk.base.utils.SFSdkUtils;
import com.garsadex.sdk.lifecyclemonitor.ActivityLifeManager;
import com.garsadex.sdk.lifecyclemonitor.Foreground;
import com.garsadex.sdk.sandbox.Garsadex_c.Garsadex_b;
import com.garsadex.sdk.sandbox.SandboxManager;
import com.garsadex.sdk.sandbox.masterslave.MasterSlaveModeManager;
import com.garsadex.sdk.utils.SFLogN;

import java.io.File;

/**
 * 沙盒内初始化过程
 */
public class GarsadexCore {

    /**
     * Set only at the end of init, after every setup step has returned, so a throw in any step
     * leaves it false and the next init call reruns the whole sequence.
     */
    private boolean initialized = false;
    private Context appContext;
    private String  packageName;
    private Handler mainHandler;

    public static synchronized void init(Context context) {

        GarsadexCore core = getInstance();
        SFLogN.info("GarsadexCore", "GarsadexCore init : " + core.initialized);

        // 只初始化一次
        if (!core.initialized) {

            // Falls back to the passed context itself when getApplicationContext returns null.
            core.appContext = context.getApplicationContext() == null ? context : context
                    .getApplicationContext();

            // 记录下PackageName和mainHandler
            core.packageName = context.getPackageName();
            // Bound to the main looper, so work posted here runs on the UI thread whichever thread
            // called init.
            core.mainHandler = new Handler(Looper.getMainLooper());

            // 设置沙盒的环境信息
            SandboxManager.setContext(core.appContext);

            // 初始化activity生命周期检测
            initActivityLifecycle(core.appContext);
            // 初始化日志，存在consoleLog和debugLog标记文件时切换日志模式
            initLogging(core.appContext);
            //注册主从模式管理者
            MasterSlaveModeManager.getInstance().init(core.appContext);

            // 初始化config的一些配置信息
            SFSecuritySdkConfig.getInstance().init(core.appContext);

            // 将初始化动作，记住为true。
            core.initialized = true;

            SFLogN.info("GarsadexCore", "GarsadexCore init call " + context);

        }
    }

    /**
     * 初始化生命周期参数
     */
    private static void initActivityLifecycle(Context context) {
        // Becomes true only if Foreground.init and addListener both complete; an exception from
        // either leaves it false, which turns on Activity injection below.
        boolean isInitFromApp = false;

        try {
            // 如果初始化context是属于Application就尝试注册一个生命周期监控
            if (context instanceof Application) {
                Foreground.init((Application) context);
                Foreground.get().addListener(ActivityLifeManager.Garsadex_b());
                isInitFromApp = true;

                SFLogN.info("GarsadexCore",
                        "current context is application, add Foreground init");
            }
        } catch (Exception e) {
            SFLogN.warn2(GarsadexCore.class.getSimpleName(),
                    "can not registerActivityLifecycleCallbacks for this application", "", e);
        }
        // Context不是Application或者处于注入模式时，启用Activity注入
        if (!isInitFromApp || SFSdkUtils.isInject()) {
            ActivityLifeManager.Garsadex_d();
        }
    }

    /**
     * 日志初始化，存在标记文件时切换日志模式和级别
     */
    private static void initLogging(Context context) {
        //注册log的输出
        SFLogN.init(context);
        // Marker names are appended directly to getLogBasePath, so that path is expected to end
        // with a separator.
        File consoleLogFile = new File(SFLogN.getLogBasePath() + "consoleLog.txt");
        if (consoleLogFile.exists()) {
            SFLogN.updateLogMode(context, 2);
            SFLogN.info("GarsadexCore", "consoleLogFile exist, path: " + consoleLogFile.getAbsolutePath());
        }

        File debugLogFile = new File(SFLogN.getLogBasePath() + "debugLog.txt");
        if (debugLogFile.exists()) {
            // debugLog.txt sets the same mode 2 as consoleLog.txt and also level 1, so having both
            // files behaves like having debugLog.txt alone.
            SFLogN.updateLogMode(context, 2);
            SFLogN.updateLogLevel(context, 1);
            SFLogN.info("GarsadexCore", "debugLogFile exist, path: " + debugLogFile.getAbsolutePath());
        }
        // The sandbox callback is registered last in initLogging, after the log mode and level are
        // settled.
        Garsadex_b.Garsadex_a(new SandboxCallbackImpl());
    }

    public static Context getContext() {
        return getInstance().appContext;
    }

    public static final GarsadexCore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    public static String getPackageName() {
        return getInstance().packageName;
    }

    private GarsadexCore() {

    }

    /**
     * 是否已经初始化
     */
    public synchronized static boolean isInitialized() {
        // Both this and init are synchronized on the class, so a caller waits while init runs and
        // sees true only after every setup step has finished.
        return getInstance().initialized;
    }

    /**
     * The holder class is loaded on the first getInstance call, so INSTANCE is created lazily, and
     * the JVM's class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final GarsadexCore INSTANCE = new GarsadexCore();
    }

}
