/*
 * Holds a value snapshot of an APK's signing data taken from the platform SigningInfo, so that two
 * snapshots can be compared or used as map keys. The Factory copies each field and replaces null
 * arrays with empty lists. Fields that don't exist on the running release are filled with an empty
 * set or zero. equals and hashCode cover the same six fields, which keeps them consistent with
 * each other.
 */
package app.signing

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import androidx.annotation.RequiresApi
import java.security.PublicKey

class SigningDetails(
    private val signingCertificateHistory: List<Signature>,
    private val apkContentsSigners: List<Signature>,
    private val publicKeys: Collection<PublicKey>,
    private val schemeVersion: Int,
    private val hasPastSigningCertificates: Boolean,
    private val hasMultipleSigners: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SigningDetails) return false

        // List equality depends on order, so the same signers in a different order compare
        // unequal. publicKeys equality depends on the concrete collection type passed in.
        return signingCertificateHistory == other.signingCertificateHistory &&
                apkContentsSigners == other.apkContentsSigners &&
                publicKeys == other.publicKeys &&
                schemeVersion == other.schemeVersion &&
                hasPastSigningCertificates == other.hasPastSigningCertificates &&
                hasMultipleSigners == other.hasMultipleSigners
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the same fields as equals, so equal objects always
        // produce equal hashes.
        var result = signingCertificateHistory.hashCode()
        result = 31 * result + apkContentsSigners.hashCode()
        result = 31 * result + publicKeys.hashCode()
        result = 31 * result + schemeVersion
        result = 31 * result + hasPastSigningCertificates.hashCode()
        result = 31 * result + hasMultipleSigners.hashCode()
        return result
    }

    companion object Factory {

        @RequiresApi(Build.VERSION_CODES.P)
        fun fromSigningInfo(signingInfo: SigningInfo): SigningDetails {
            return SigningDetails(
                signingCertificateHistory = signingInfo.signingCertificateHistory?.toList()
                    ?: emptyList(),
                apkContentsSigners = signingInfo.apkContentsSigners?.toList() ?: emptyList(),
                publicKeys = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    signingInfo.publicKeys ?: emptySet()
                } else {
                    emptySet()
                },
                schemeVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    signingInfo.schemeVersion
                } else {
                    // Zero stands for a scheme version that can't be read on this release.
                    0
                },
                hasPastSigningCertificates = signingInfo.hasPastSigningCertificates(),
                hasMultipleSigners = signingInfo.hasMultipleSigners()
            )
        }
    }
}
