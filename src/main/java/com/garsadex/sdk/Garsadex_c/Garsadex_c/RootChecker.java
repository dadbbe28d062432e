/*
 * Reports root by checking whether a file named su exists in any of seven fixed directories,
 * returning true at the first hit and false when none has one.
 */
package com.garsadex.sdk.Garsadex_c.Garsadex_c;

import java.io.File;

/**
 * 通过查找su命令的二进制文件检测设备是否被Root。
 */
public class RootChecker {

    /**
     * 查找su命令的目录数组
     */
    private static final String[] SU_SEARCH_PATHS = new String[]{
            "/system/bin",
            "/system/xbin",
            "/system/sbin",
            "/vendor/bin",
            "/sbin",
            "/data/local/xbin/",
            "/data/local/bin/"};

    /**
     * 在一般权限进程中，通过是否存在执行su命令的二进制文件来检测当前设备是否被Root了。
     *
     * @return true：宿主已被Root
     */
    public static boolean isRooted() {
        for (String pathDir : SU_SEARCH_PATHS) {
            // File(parent, child) joins the parts correctly, so the entries with a trailing slash
            // still form valid paths.
            if (new File(pathDir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
