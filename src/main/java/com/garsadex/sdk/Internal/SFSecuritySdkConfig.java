/*
 * Reads the garsadex_sdk_config asset into a string when init is called and serves it through a
 * lazily created singleton. A missing asset or a read error is logged as a warning and leaves the
 * value null, which getConfigString turns into an empty string.
 */
package com.garsadex.sdk.Internal;

import android.content.Context;

import com.garsadex.sdk.sso.Garsadex_o.Garsadex_b;
import com.garsadex.sdk.utils.SFLogN;

import java.io.InputStream;

/**
 * 读取assets中的garsadex_sdk_config配置
 */
public class SFSecuritySdkConfig {

    private SFSecuritySdkConfig() {
    }

    public static SFSecuritySdkConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        try {
            SFLogN.info("SFSecuritySDKConfig", "init call.");

            InputStream inputStream = context.getAssets().open("garsadex_sdk_config");
            // 读取配置内容并关闭流
            String configString = Garsadex_b.Garsadex_a(inputStream, "UTF-8");
            Garsadex_b.Garsadex_a(inputStream);

            // Assigned only after the read succeeds, so a failed later init keeps any value loaded
            // before.
            mConfigString = configString;
        } catch (Exception e) {
            SFLogN.warn2("SFSecuritySDKConfig", "init error", "The garsadex_sdk_config file only exists for sdk integration.");
        }
    }

    /**
     * 获取配置信息，未加载时返回空字符串
     *
     * @return
     */
    public String getConfigString() {
        // Logs an error on every call while nothing is loaded, and returns "" so callers never
        // receive null.
        if (null == mConfigString) {
            SFLogN.error2("SFSecuritySDKConfig", "mConfigString is null",
                    "The garsadex_sdk_config file only exists for sdk integration.");
            return "";
        }
        return mConfigString;
    }

    private String mConfigString = null;

    private static final class InstanceHolder {
        private static final SFSecuritySdkConfig INSTANCE = new SFSecuritySdkConfig();
    }
}
