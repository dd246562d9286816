/*
 * Process-wide start-up hook; it is open, so a subclass can extend it and still run this sequence
 * by calling super.onCreate.
 */
package com.bridetix.puregold

import android.app.Application
import app.di2.KoinStarter
import com.google.firebase.FirebaseApp

/**
 * Starts Firebase, then the app's Koin modules, once per process.
 */
open class PuregoldApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Firebase first: the telemetry definitions that Koin builds read its instances.
        FirebaseApp.initializeApp(this)
        KoinStarter(this).start()
    }
}
