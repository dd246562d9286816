/*
 * Declares a single yes-or-no check of whether the network can be reached.
 */
package com.bridetix.puregold.shared.global.network

/**
 * Suspending check, so implementations may do blocking or network work.
 */
interface NetworkChecker {

    suspend fun isNetworkAvailable(): Boolean
}
