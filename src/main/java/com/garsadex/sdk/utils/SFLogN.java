/*
 * Routes SDK log lines by level and mode: lines below sLogLevel are dropped, and the rest go to
 * logcat or, in file mode, are appended with a timestamp and level letter to garsadex.log in the
 * app's files/log folder. Before init the mode is 2, logcat. init creates the folder, sets the
 * base path and switches to mode 1, which updateLogMode can change afterwards. Every line passes
 * through the synchronized log, so lines from different threads are not interleaved in the file.
 */
package com.garsadex.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK日志。init之前输出到android.util.Log；init之后模式1写入日志文件，模式2输出到android.util.Log。
 * 级别：1 debug，2 info，3 warn，4 error；低于设定级别的日志不输出。
 */
public class SFLogN {

    private static final String LOG_FILE_NAME = "garsadex.log";

    /**
     * Ends with a separator so a file name can be appended directly; null until init runs.
     */
    private static String sLogBasePath;
    private static int sLogMode = 2;
    private static int sLogLevel = 2;

    public static synchronized void init(Context context) {
        File logDir = new File(context.getFilesDir(), "log");
        // The mkdirs result is ignored; if the folder cannot be made, later file writes fail and
        // are reported to logcat.
        logDir.mkdirs();
        sLogBasePath = logDir.getAbsolutePath() + File.separator;
        sLogMode = 1;
    }

    public static String getLogBasePath() {
        return sLogBasePath;
    }

    public static synchronized void updateLogMode(Context context, int mode) {
        sLogMode = mode;
    }

    public static synchronized void updateLogLevel(Context context, int level) {
        sLogLevel = level;
    }

    public static void info(String tag, String msg) {
        log(2, tag, msg, "", null);
    }

    public static void warn2(String tag, String msg, String detail) {
        log(3, tag, msg, detail, null);
    }

    public static void warn2(String tag, String msg, String detail, Throwable tr) {
        log(3, tag, msg, detail, tr);
    }

    public static void error2(String tag, String msg, String detail) {
        log(4, tag, msg, detail, null);
    }

    public static void error2(String tag, String msg, String detail, Throwable tr) {
        log(4, tag, msg, detail, tr);
    }

    private static synchronized void log(int level, String tag, String msg, String detail, Throwable tr) {
        // Example: with the default level 2, info (2) passes; after updateLogLevel to 3, info is
        // dropped while warn (3) and error (4) still pass.
        if (level < sLogLevel) {
            return;
        }
        // detail must not be null; an empty detail leaves msg alone without a trailing space.
        String text = detail.isEmpty() ? msg : msg + " " + detail;
        if (tr != null) {
            text += "\n" + Log.getStackTraceString(tr);
        }
        if (sLogMode != 1) {
            // Log的优先级DEBUG..ERROR依次为3..6
            Log.println(level + 2, tag, text);
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Opened in append mode and closed after each line, so each entry is written out before
        // log returns.
        try (FileWriter writer = new FileWriter(sLogBasePath + LOG_FILE_NAME, true)) {
            // charAt(level - 1) picks D, I, W or E for levels 1 to 4; a warn line, for example,
            // carries W/tag.
            writer.write(time + " " + "DIWE".charAt(level - 1) + "/" + tag + ": " + text + "\n");
        } catch (IOException e) {
            // A failed write goes to logcat under SFLogN's own tag rather than back through log.
            Log.e("SFLogN", "write log file failed", e);
        }
    }
}
