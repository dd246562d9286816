/*
 * Shared test setup: Koin wiring against a StubServer, a signed-in account, and helpers that step
 * the Robolectric main looper. startAppKoin starts the server and sets its address and a validated
 * network before Koin starts. It then plants an admin token on the ApiService. signIn then needs
 * that Koin to log in and cache the profile. stopAppKoin tears this down in reverse. until and
 * collected both advance the main looper, where the app's coroutines run.
 */
package stubs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ApiService
import app.di2.getPreferencesModule
import com.bridetix.puregold.shared.global.network.AndroidNetworkMonitor
import com.bridetix.puregold.shared.global.network.NetworkChecker
import com.bridetix.puregold.shared.global.network.networkModule
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import crypto.CryptoManager
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Starts the app's HTTP client and preferences modules (plus [extra]) against [server], with the
 * network marked validated and the admin token the app requests at start already set.
 */
fun startAppKoin(server: StubServer, vararg extra: Module): Koin {
    // The server starts first, because its baseUrl is only read after this.
    server.start()
    // Set before the modules are created and cleared again in stopAppKoin.
    System.setProperty("api.baseUrl", server.baseUrl)
    val context = ApplicationProvider.getApplicationContext<Context>()
    val manager = context.getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // The capabilities are attached to the active network so that connectivity checks see a
    // validated network.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    // Koin refuses a second start, so any Koin left from an earlier test is stopped first.
    stopKoin()
    val koin = startKoin {
        androidContext(context)
        modules(networkModule, getPreferencesModule(), *extra, module {
            single<NetworkChecker> { AndroidNetworkMonitor(context) }
            single<DataStore<Preferences>> {
                // A new file name each time gives every start an empty store, and DataStore allows
                // only one active instance per file in a process.
                PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("test-${System.nanoTime()}") }
            }
            single { CryptoManager(context) }
            // The JSON decoder ignores keys the models do not declare.
            single { Json { ignoreUnknownKeys = true } }
        })
    }.koin
    // The token is added to the server's admin tokens and set as the client's bearer token, so
    // admin-level calls are accepted at once.
    koin.get<ApiService>().bearerToken = server.state.token("A").also { server.state.adminTokens += it }
    return koin
}

/** Undoes [startAppKoin]: stops Koin and the server, and forgets the server's address. */
fun stopAppKoin(server: StubServer) {
    stopKoin()
    server.stop()
    System.clearProperty("api.baseUrl")
}

/**
 * What the log-in and the dashboard leave behind for [account], added to the server: the session token on the
 * client and the cached customer account.
 */
fun signIn(koin: Koin, server: StubServer, account: Account): Account {
    // The server must know the account before the login call.
    server.state.accounts += account
    runBlocking {
        // Each !! throws if that layer of the login response is missing, failing the test right
        // here.
        val token = koin.get<LoginRepository>().loginMobileNo(LoginMobileNoParams(account.mobile, account.password)).last().data!!.data!!.token!!
        koin.get<ApiService>().setToken(token)
        val accounts = koin.get<AccountRepository>()
        // Fetches the profile and saves it, as the dashboard would.
        accounts.saveCustomerAccount(accounts.observeCustomerProfile().last().data!!.data)
    }
    return account
}

/** Runs the main looper (where viewModelScope runs, its clock moved on for the view models' delays) until the condition holds. */
fun until(condition: () -> Boolean) {
    // Makes up to 1000 passes. Each pass moves the looper clock 50 ms, checks the condition, then
    // sleeps 10 ms of real time. That is at most 50 s of looper time before failing. The condition
    // is checked only after each idle, never before the first.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** What a screen's collector of one-time events or effects would see: collects [flow] in this scope from now on. */
fun <T> CoroutineScope.collected(flow: Flow<T>): List<T> {
    val items = mutableListOf<T>()
    // The collector is launched and the looper idled, so it is subscribed before returning. The
    // list is live and only sees items emitted after this call.
    launch { flow.collect { items += it } }
    shadowOf(Looper.getMainLooper()).idle()
    return items
}
