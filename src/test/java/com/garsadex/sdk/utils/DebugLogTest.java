package com.garsadex.sdk.utils;

/** The debug marker sends the lines to the console as well, at debug level. */
public class DebugLogTest extends ConsoleLogTest {
    {
        // The inherited test runs again with the debug marker and its startup line.
        marker = "debugLog.txt";
        markerLine = "debugLogFile exist";
    }
}
