/*
 * Gets a biometric-gated ECDSA signature over caller data and returns it encrypted under a fresh
 * AES key. openBiometrics creates an Android Keystore EC key pair that requires user
 * authentication, starts a SHA256withECDSA signer with it and passes that signer to
 * BiometricPrompt. Only the signer handed back on success can sign. The success path signs,
 * Base64-encodes, encrypts through generateAesKey, generateIv and encryptAes, and returns the
 * ciphertext with a Base64 string built from the hex of the AES key, IV and public key.
 */
package app.lorbeto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.activity.compose.LocalActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BiometricAuthManager : BiometricAuthenticator {
    private val biometricKeyAlias = "biometric_key"

    /**
     * Reports true only when canAuthenticate for BIOMETRIC_STRONG returns BIOMETRIC_SUCCESS; any
     * other status, such as no hardware or nothing enrolled, gives false. It runs during
     * composition, so the callback fires on every recomposition.
     */
    @Composable
    override fun checkDeviceCompatibility(onChecked: (canSupport: Boolean) -> Unit) {
        val activity = LocalContext.current
        val biometricManager = BiometricManager.from(activity)
        val canSupport = biometricManager.canAuthenticate(
            BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
        onChecked(canSupport)
    }

    @Composable
    override fun openBiometrics(
        data: String?,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit,
        onError: (String) -> Unit
    ) {

        // The cast throws ClassCastException unless the hosting activity is a FragmentActivity,
        // which BiometricPrompt needs.
        val activity = LocalActivity.current as FragmentActivity
        val executor = ContextCompat.getMainExecutor(activity)
        // Creates a new key pair on each call; the public key bytes are captured here for the
        // success payload.
        val (publicKey, privateKeyEntry) = createBiometricKey(biometricKeyAlias)
        val signature = Signature.getInstance("SHA256withECDSA")
        // Initialization works before authentication, but update and sign with this key only work
        // once the prompt unlocks it through the CryptoObject.
        signature.initSign(privateKeyEntry.privateKey)
        val publicKeyBytes = publicKey.encoded
        val biometricPrompt = BiometricPrompt(activity, executor, object :
            BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errorMessage: CharSequence) {
                super.onAuthenticationError(errorCode, errorMessage)
                onError(errorMessage.toString())

            }

            // Called for each unrecognized biometric while the prompt stays open, so onFailure can
            // fire several times, always with an empty message.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onFailure("")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                val cryptoObject = result.cryptoObject
                if (cryptoObject != null) {
                    val signature = cryptoObject.signature
                    if (signature != null) {
                        // Null data signs an empty input, which gives the same result as an empty
                        // string.
                        if (data != null) {
                            signature.update(data.toByteArray())
                        } else {
                            signature.update(ByteArray(0))
                        }
                        val byteList = signature.sign()
                        val md = Base64.getEncoder()
                            .encodeToString(byteList)

                        val aesKey = generateAesKey()
                        val iv = generateIv()
                        // The AES key and IV have fixed hex widths of 64 and 32 characters, so the
                        // public key hex starts at character 96.
                        val dummyValue = aesKey.encoded.toHexString() + iv.toHexString() + publicKeyBytes.toHexString()

                        val secretThing = Base64.getEncoder()
                            .encodeToString(dummyValue.toByteArray())

                        // The ciphertext covers the Base64 signature text, not the raw signature
                        // bytes.
                        val encryptedSig = encryptAes(md, aesKey, iv)
                        onSuccess(encryptedSig,secretThing)

                    } else {
                        onError("Crypto object is null")
                    }
                } else {
                    onError("Crypto object is null")
                }
            }
        })

        // A biometric-only prompt needs a negative button, and build throws without one.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Authenticate")
            .setSubtitle("Authenticate to enable biometrics")
            .setNegativeButtonText("Cancel")
            .build()
        biometricPrompt.authenticate(
            promptInfo,
            BiometricPrompt.CryptoObject(signature)
        )


    }

    /**
     * Generation stores the pair under the alias in Android Keystore. The private key is then read
     * back as a PrivateKeyEntry, and the cast throws if that entry is missing.
     */
    private fun createBiometricKey(alias: String): Pair<PublicKey, KeyStore.PrivateKeyEntry> {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
        val keyPairGenerator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")

        val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).run {
            setDigests(KeyProperties.DIGEST_SHA256)
            setUserAuthenticationRequired(true)
            build()
        }
        keyPairGenerator.initialize(parameterSpec)
        val publicKey = keyPairGenerator.generateKeyPair().public
        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        return Pair(publicKey, privateKeyEntry)
    }

    /**
     * Formats a byte as two lowercase hex digits and treats it as unsigned, so -1 gives ff.
     */
    private fun byteToHex(byte: Byte): CharSequence {
        return String.format("%02x", byte)
    }

    fun generateAesKey(): SecretKey {
        val keyBytes = ByteArray(32) // 256-bit key
        SecureRandom().nextBytes(keyBytes)
        return SecretKeySpec(keyBytes, "AES")
    }


    /**
     * Needs a 16-byte IV, or init throws. PKCS5 padding always adds 1 to 16 bytes, so a 96-byte
     * input encrypts to 112 bytes before Base64.
     */
    fun encryptAes(data: String, key: SecretKey, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val paddedKey = SecretKeySpec(key.encoded, "AES")
        cipher.init(Cipher.ENCRYPT_MODE, paddedKey, IvParameterSpec(iv))
        val encryptedValue = cipher.doFinal(data.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedValue)
    }

    fun generateIv(): ByteArray {
        val byteArray = ByteArray(16)
        SecureRandom().nextBytes(byteArray)
        return byteArray
    }

    /**
     * A member extension, usable only inside this class; each byte becomes two characters.
     */
    fun ByteArray.toHexString(): String {
        return this.joinToString("") { byteToHex(it) }
    }


}
