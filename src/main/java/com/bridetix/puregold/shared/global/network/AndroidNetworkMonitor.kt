/*
 * Answers whether the device has validated internet by reading the active network's capabilities
 * on each call. A callback for internet-capable networks is registered once, when the monitor is
 * constructed.
 */
package com.bridetix.puregold.shared.global.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class AndroidNetworkMonitor(private val context: Context) : NetworkChecker {

    /**
     * The non-null assertion makes construction throw if the service is missing.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    init {
        registerCallback()
    }

    private fun hasInternet(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Validated means the system confirmed the network reaches the internet, so a network that
        // is connected but not validated counts as offline. No active network, or no capabilities,
        // also gives false.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun registerCallback() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(
            request, ConnectivityCallback()
        )
    }

    override suspend fun isNetworkAvailable() = hasInternet()

    class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = super.onAvailable(network)
        override fun onLost(network: Network) = super.onLost(network)
        override fun onUnavailable() = super.onUnavailable()
    }
}
