package com.garsadex.example;

import android.app.Application;

import com.garsadex.sdk.Internal.GarsadexCore;

/**
 * An app that embeds the SDK: it starts it in onCreate.
 */
public class ExampleApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the SDK with the Application itself, after super.onCreate.
        GarsadexCore.init(this);
    }
}
