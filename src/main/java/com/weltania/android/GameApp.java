/*
 * Application subclass whose startup only defers to BRApplication.onCreate.
 */
package com.weltania.android;

public class GameApp extends BRApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
