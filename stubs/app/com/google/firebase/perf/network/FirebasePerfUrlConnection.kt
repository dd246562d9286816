// Stand-in for Firebase Performance Monitoring, which the registry doesn't serve: it measures nothing
// and hands the connection back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {

    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
