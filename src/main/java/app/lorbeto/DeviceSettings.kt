/*
 * Resolves DeviceIdProvider from the global Koin on each call, so Koin must already be started.
 */
package app.lorbeto

import org.koin.mp.KoinPlatform

/** The device's id as the KYC start sends it: the Android id from the app's DeviceIdProvider. */
object DeviceSettings {
    fun deviceId(): String = KoinPlatform.getKoin().get<DeviceIdProvider>().getDeviceId()
}
