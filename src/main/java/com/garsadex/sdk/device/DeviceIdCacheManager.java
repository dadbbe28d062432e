/*
 * Keeps one random UUID per app install as the device id in private shared preferences, created on
 * the first init and unchanged after that.
 */
package com.garsadex.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备ID缓存：首次初始化时生成，之后保持不变
 */
public class DeviceIdCacheManager {

    private static final DeviceIdCacheManager INSTANCE = new DeviceIdCacheManager();

    public static DeviceIdCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("garsadex_device", Context.MODE_PRIVATE);
        // The contains check makes repeated init calls keep the first id, which GarsadexCoreTest
        // checks; apply updates the in-memory preferences at once and writes to disk later.
        if (!preferences.contains("device_id")) {
            preferences.edit().putString("device_id", UUID.randomUUID().toString()).apply();
        }
    }
}
