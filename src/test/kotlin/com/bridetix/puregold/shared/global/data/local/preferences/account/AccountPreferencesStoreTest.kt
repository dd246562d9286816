/*
 * Saves, reads and clears a customer account through AccountPreferencesStore. Every step opens a
 * new store on the same preferences file, so each read comes from disk and not from one store's
 * memory. withStore builds the DataStore and the store around it, runs one block, and then shuts
 * the scope down.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.account

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import crypto.CryptoManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountPreferencesStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val file = File(context.filesDir, "account_test.preferences_pb")

    // Each store gets its own DataStore scope; the scope is cancelled before the next store opens
    // the same file, as only one DataStore may be active on a file.
    private fun <T> withStore(block: suspend (AccountPreferencesStore) -> T): T {
        // SupervisorJob keeps one failed child from cancelling the rest of the DataStore's work in
        // the scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.createWithPath(scope = scope) { file.absolutePath.toPath() }
        return try {
            runBlocking { block(AccountPreferencesStore(CryptoManager(context), dataStore, Json)) }
        } finally {
            scope.cancel()
            // cancel only asks the scope to stop, so joining its job waits until the DataStore has
            // let go of the file before the next withStore opens it.
            runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]?.join() }
        }
    }

    @Test
    fun savedAccountIsReadByANewStoreOnTheSameFileUntilCleared() {
        val account = GetCustomerAccountResponse(firstName = "Juan", mobileNumber = "09171234567")

        withStore { it.saveCustomerAccount(account) }

        // Comparing the whole response shows that every field survived the store's round trip
        // through its encoding.
        assertEquals(account, withStore { it.observeCustomerAccount().first() })

        withStore { it.clearAccount() }
        // After clearing, the flow's first value is null, and neither an old account nor an empty
        // one.
        assertNull(withStore { it.observeCustomerAccount().first() })
    }
}
