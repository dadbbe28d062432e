package com.garsadex.sdk.Internal;

import android.content.Context;

import com.garsadex.sdk.device.DeviceIdCacheManager;
import com.garsadex.sdk.device.StoreInfoManager;
import com.garsadex.sdk.sandbox.masterslave.MasterSlaveModeManager;

/**
 * 沙盒中回调接口业务实现
 */

public class SandboxCallbackImpl implements com.garsadex.sdk.sandbox.Garsadex_b.Garsadex_b.Garsadex_a {

    /**
     * Nothing is cached here, so there is nothing to release.
     */
    @Override
    public void onClear() {
        // 无需处理
    }

    /**
     * 主从模式下：handler 新包过来，处理逻辑
     *
     * @param msg
     */
    @Override
    public void handleNewIntent(Object msg) {
        // Master-slave handling lives entirely in MasterSlaveModeManager; this only forwards.
        MasterSlaveModeManager.getInstance().handleNewIntent(msg);
    }

    /**
     *  主从模式下：newActivity 新包过来，处理逻辑
     *
     * @param obj
     */
    @Override
    public void handleLaunchActivity(Object obj) {
        MasterSlaveModeManager.getInstance().handleLaunchActivity(obj);
    }

    /**
     * 返回外部存储的目录
     *
     * @return
     */
    @Override
    public String getExternStorePath() {
        return StoreInfoManager.getInstance().getExternStorePath();
    }

    /**
     * SDK沙盒的初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // Only the device id cache is set up here; the rest of SDK setup happens in
        // GarsadexCore.init.
        DeviceIdCacheManager.getInstance().init(context);
    }

    /**
     * 返回沙盒的配置目录
     *
     * @return
     */
    @Override
    public String[] getGarsadexConfigPaths() {
        // Delegates to StoreInfoManager so the sandbox and the SDK resolve the same paths.
        return StoreInfoManager.getInstance().getGarsadexConfigPaths();
    }

    /**
     * 返回本地数据存储目录
     *
     * @return
     */
    @Override
    public String getLocalDataStorageDir() {
        return StoreInfoManager.getInstance().getLocalDataStorageDir();
    }

    /**
     * 不提供该信息，返回null
     *
     * @return
     */
    @Override
    public com.garsadex.sdk.sandbox.common.Garsadex_a getCommonInfo() {
        // Callers must handle a null result.
        return null;
    }
}
