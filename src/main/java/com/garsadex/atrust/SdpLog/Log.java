/*
 * Thin static wrappers that pass the tunnel module's info and error messages, with or without a
 * throwable, straight to android.util.Log.
 */
package com.garsadex.atrust.SdpLog;

/**
 * 隧道模块的日志，交给android.util.Log输出
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
