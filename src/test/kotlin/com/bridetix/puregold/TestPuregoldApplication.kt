/*
 * Swaps in an application class that clears the previous test's Koin before the app's own startup.
 */
package com.bridetix.puregold

import org.koin.core.context.stopKoin

/**
 * Robolectric builds a new Application for every test in one process (and takes this one, named after
 * the app's, in its place): the Koin that the last test left running is stopped before the app starts its own.
 */
class TestPuregoldApplication : PuregoldApplication() {
    override fun onCreate() {
        // Has to come before super.onCreate, which starts the app's Koin; startKoin throws while
        // an earlier context is still running.
        stopKoin()
        super.onCreate()
    }
}
