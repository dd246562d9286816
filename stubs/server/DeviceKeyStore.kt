// Stand-in for the device's Android Keystore (the "AndroidKeyStore" provider), which a JVM under
// Robolectric lacks: a key pair generated for an alias (the KeyGenParameterSpec's) is kept in memory
// and read back as the alias's private key entry. Its keys are plain software EC keys; the launcher
// installs it, as the device has it.
package stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date

/**
 * Registers, under the name AndroidKeyStore, a key store and an EC key pair generator that share
 * one in-memory map of key pairs by alias. Unlike the device's keystore, nothing kept here
 * outlives the process.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "device keystore stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.EC", Generator::class.java.name)
    }

    /** The certificate the keystore keeps beside a private key: it carries only the public key. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "device key certificate"
        override fun getPublicKey(): PublicKey = key
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            // This is always a software secp256r1 pair, whatever key size the KeyGenParameterSpec
            // asks for, unlike Android, which honours the spec.
            val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            keys[alias!!] = pair
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(KeyCertificate(it.public))) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = keys[alias]?.let { arrayOf(KeyCertificate(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        /**
         * This gives null, where the Android keystore gives the entry's creation date.
         */
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    companion object {
        private val keys = mutableMapOf<String, KeyPair>()
    }
}
