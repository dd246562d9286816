/*
 * Lets a coroutine ask the user to pick a phone contact and get back its name and number, or null.
 * attachActivity and attachRegistry must run before onCreate registers the two launchers, and
 * requestContact needs those launchers, since lateinit fields throw if they are read unset.
 * requestContact stores a ResumeCallback, then opens the picker directly or first requests
 * READ_CONTACTS. onPermissionResult and onContactPicked each invoke that callback and clear it. A
 * denial resumes with null and opens the app settings screen.
 */
package contact

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ProfileSource(private val context: Context) :
    DefaultLifecycleObserver {

    /**
     * Used only for its contentResolver in parseContact.
     */
    private lateinit var activity: Activity
    private lateinit var registry: ActivityResultRegistry

    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var contactLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds one pending request at a time, and setCallback overwrites it.
     */
    private var callback: ((ContactInfo?) -> Unit)? = null

    companion object

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun attachRegistry(registry: ActivityResultRegistry) {
        this.registry = registry
    }

    override fun onCreate(owner: LifecycleOwner) {
        // ActivityResultRegistry throws if a LifecycleOwner registers once it is STARTED, so
        // registration belongs in onCreate, and the key strings must be unique within the
        // registry.
        permissionLauncher = registry.register(
            "contactPermissionLauncher",
            owner,
            ActivityResultContracts.RequestPermission()
        ) { granted -> onPermissionResult(granted) }

        contactLauncher = registry.register(
            "contactListLauncher",
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onContactPicked(result) }
    }

    /** Cancellation-aware suspend API */
    suspend fun requestContact(): ContactInfo? =
        suspendCancellableCoroutine { cont ->

            setCallback(ResumeCallback(cont))

            // When the permission is already granted, the permission dialog is skipped.
            if (checkPermission(Manifest.permission.READ_CONTACTS)) {
                launchContactPicker()
            } else {
                permissionLauncher.launch(
                    Manifest.permission.READ_CONTACTS
                )
            }
        }

    private fun setCallback(cont: ((ContactInfo?) -> Unit)?) {
        this.callback = cont
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            launchContactPicker()
        } else {
            // The callback is invoked before being cleared, so the waiting coroutine resumes with
            // null.
            callback?.invoke(null)
            callback = null
            openAppSettings()
        }
    }

    private fun onContactPicked(result: ActivityResult) {
        // A cancelled picker or an empty result both resume the coroutine with null.
        if (
            result.resultCode == Activity.RESULT_OK &&
            result.data != null
        ) {
            val intent = result.data
            val contact = parseContact(intent?.data)
            callback?.invoke(contact)
        } else {
            callback?.invoke(null)
        }
        // Clearing the callback after either branch keeps a later result from resuming the same
        // continuation twice, which would throw.
        callback = null
    }

    private fun parseContact(uri: Uri?): ContactInfo? {
        if (uri == null) return null

        // Column order fixes the indices read below: 0 is the display name, 1 is the number.
        val projection = arrayOf(
            ContactsContract
                .CommonDataKinds
                .Phone
                .DISPLAY_NAME,
            ContactsContract
                .CommonDataKinds
                .Phone
                .NUMBER
        )

        val cursor =
            activity.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            ) ?: return null

        // use closes the cursor even if reading throws, and an empty cursor yields null.
        return cursor.use {
            if (it.moveToFirst()) {
                ContactInfo(
                    it.getString(0),
                    it.getString(1)
                )
            } else {
                null
            }
        }
    }

    private fun launchContactPicker() {
        // Picking from the Phone content URI returns a phone-data row URI, so the DISPLAY_NAME and
        // NUMBER columns apply to it.
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract
                .CommonDataKinds
                .Phone
                .CONTENT_URI
        )
        contactLauncher.launch(intent)
    }

    private fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        ).apply {
            // NEW_TASK is required because context may not be an Activity.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        context.startActivity(intent)
    }

    /** Bridge between continuation and callback */
    private class ResumeCallback(
        private val cont: CancellableContinuation<ContactInfo?>
    ) : (ContactInfo?) -> Unit {
        override fun invoke(p1: ContactInfo?) {
            // If the coroutine was already cancelled, kotlinx ignores this resume.
            cont.resumeWith(Result.success(p1))
        }
    }
}
