/*
 * Wipes the app's data. clearSecureData removes the .garsadex/isofs folder under each of four
 * external-storage roots, then asks ActivityManager to clear the app's user data. When that is
 * unavailable or returns false, it falls back to deleting the files, cache, databases and
 * shared_prefs directories one at a time. Every deletion is a shell rm -rf run through
 * execAndWait, and each step catches its own errors so one failed path does not stop the rest.
 */
package com.garsadex.sdk.Garsadex_c.Garsadex_a;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.garsadex.sdk.utils.SFLogN;

import java.io.File;
import java.io.IOException;

/**
 * Deletes with "rm -rf" through Runtime.exec, waits for each process and then closes its streams;
 * the exit status is not checked, so callers cannot tell whether deletion succeeded.
 */
public class SecureDataCleaner {
    /**
     * Application context, so getFilesDir and getCacheDir resolve to the app's own private
     * directories.
     */
    private Context context;

    public SecureDataCleaner(Context context) {
        // Keeps the application context so the cleaner holds no Activity; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * Runs the command, waits for it to end and then closes the process's streams.
     */
    private static void execAndWait(String cmd) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(cmd);
        // Blocks the calling thread until rm exits, so the deletions in clearAll finish one after
        // another.
        process.waitFor();
        process.destroy();
    }

    private void deleteRelativePath(String baseDir, String relativePath) {
        try {
            // Joins the two parts with a slash, e.g. "/sdcard" and ".garsadex/isofs" give "rm -rf
            // /sdcard/.garsadex/isofs"; Runtime.exec(String) splits on whitespace, so the path
            // must contain no spaces.
            String cmd = String.format("rm -rf %s",
                    String.format("%s/%s", baseDir, relativePath));
            execAndWait(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            SFLogN.error2("SecureDataClear", "cleanData throw exception", "", e);
        }
    }

    private void deleteDatabases() {
        // databases sits beside files under the app data directory, found as the parent of
        // getFilesDir.
        File databasesDir = new File(context.getFilesDir().getParent()
                + File.separator + "databases");
        String cmd = String.format("rm -rf %s", databasesDir.getAbsolutePath()
        );
        try {
            execAndWait(cmd);
        } catch (IOException | InterruptedException e) {
        }
    }

    private void deleteFilesDir() {
        String cmd = String.format("rm -rf %s", context.getFilesDir().getAbsolutePath()
        );
        try {
            execAndWait(cmd);
        } catch (IOException | InterruptedException e) {
        }
    }

    private void clearAll() {
        deleteFilesDir();
        deleteCacheDir();
        deleteDatabases();
        deleteSharedPrefs();
    }

    private void clearIsofsDirs() {
        String[] GARSADEX_CONSOLE_DIR = {"/storage/emulated/0", "/storage/sdcard0", "/storage/sdcard1", "/sdcard"};
        for (String baseDir : GARSADEX_CONSOLE_DIR) {
            deleteRelativePath(baseDir, ".garsadex/isofs");
        }
    }

    private void clearUserData() {
        clearIsofsDirs();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // clearApplicationUserData exists from API 19 (KITKAT); on older devices, or when no
        // ActivityManager is returned, the manual clearAll path runs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && am != null) {
            boolean isClearSucceeded = am.clearApplicationUserData();
            SFLogN.warn2("SecureDataClear", "AM Clear application user data failed!", "result:" + isClearSucceeded);
            // A false result means the system did not accept the request, so each directory is
            // deleted by hand.
            if (!isClearSucceeded) {
                clearAll();
            }
        } else {
            clearAll();
        }
    }

    private void deleteSharedPrefs() {
        // shared_prefs is also resolved from the parent of getFilesDir, like databases.
        File sharedPrefsDir = new File(context.getFilesDir().getParent()
                + File.separator + "shared_prefs");
        String cmd = String.format("rm -rf %s", sharedPrefsDir.getAbsolutePath()
        );
        try {
            execAndWait(cmd);
        } catch (IOException | InterruptedException e) {
        }
    }

    /**
     * clear the application's internal data that is managed by garsadex
     */
    public void clearSecureData() {

        // Errors inside each step are caught there, so the closing log line is reached whenever
        // these calls return.
        SFLogN.info("SecureDataClear", "### clear secure data begin ###");

        clearIsofsDirs();
        clearUserData();

        SFLogN.info("SecureDataClear", "### clear secure data success ###");
    }

    private void deleteCacheDir() {
        String cmd = String.format("rm -rf %s", context.getCacheDir().getAbsolutePath()
        );
        try {
            execAndWait(cmd);
        } catch (IOException | InterruptedException e) {
        }
    }
}
