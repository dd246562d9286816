package com.bridetix.puregold.shared.ui.screen.services

import app.di2.getModule
import app.di2.screenModule
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepositoryImpl
import com.bridetix.puregold.shared.ui.screen.services.billspayment.billers.BillsPaymentBillersViewModel
import com.bridetix.puregold.shared.ui.screen.services.billspayment.categories.BillsPaymentCategoriesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import stubs.startAppKoin
import stubs.until

/** The bills payment screens' view models as the app's screenModule builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BillsPaymentTest {
    private val server = StubServer(0)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startAppKoin(server, getModule(), screenModule, module {
            single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
            single<BillsRepository> { BillsRepositoryImpl(get(), get()) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    @Test
    fun aCategoryChosenListsItsBillers() {
        val categories = koin.get<BillsPaymentCategoriesViewModel>()
        until { categories.uiState.value.categories?.isNotEmpty() == true }
        assertEquals(listOf("Electricity", "Water", "Tollways"), categories.uiState.value.categories!!.map { it.categoryName })
        var chosen = false
        categories.saveBillerPreference("Water") { chosen = true }
        until { chosen }
        val billers = koin.get<BillsPaymentBillersViewModel>()
        until { billers.uiStateFlow.value.billers != null }
        assertEquals("Water", billers.uiStateFlow.value.category)
        assertEquals(listOf("MWCI"), billers.uiStateFlow.value.billers!!.values.flatten().map { it.billerTag })
    }

    @Test
    fun billersWithoutACategoryShowTheServersMessage() {
        val billers = koin.get<BillsPaymentBillersViewModel>()
        until { billers.uiStateFlow.value.errorMessage != null }
        assertEquals("Please fill in category.", billers.uiStateFlow.value.errorMessage)
    }
}
