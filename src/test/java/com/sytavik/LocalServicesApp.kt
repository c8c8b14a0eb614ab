package com.sytavik

import android.app.Application

/**
 * No test reaches a real service: each one starts with the service settings on a closed port of
 * this machine, until a test points them at its stub server (StubServices).
 */
class LocalServicesApp : Application() {
    override fun onCreate() {
        super.onCreate()
        System.setProperty("reddit.url", "http://127.0.0.1:1")
        System.setProperty("tenor.url", "http://127.0.0.1:1")
    }
}
