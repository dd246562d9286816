package com.bridetix.puregold.shared.ui.screen

import api.endpoints.ApiService
import app.di2.getModule
import app.di2.screenModule
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.ui.screen.address.add.AddAddressViewModel
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookViewModel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.startAppKoin
import stubs.until

/** The account screens' view models, built by the app's Koin modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val server = StubServer(0)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startAppKoin(server, getModule(), screenModule, module {
            single<AddressRepository> { AddressRepositoryImpl(get(), get(), get(), get(), get()) }
        })
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        // What the log-in screen leaves behind: the session token on the client.
        val token = runBlocking {
            LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!
        }
        koin.get<ApiService>().setToken(token)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    @Test
    fun anAddressIsAddedWithProvinceCityAndBarangayPickedInTurnAndShowsInTheBook() {
        val add = koin.get<AddAddressViewModel>()
        add.saveAddress()
        until { add.uiState.value.addressErrorMessage != null }
        assertEquals("Please select province.", add.uiState.value.addressErrorMessage)
        assertEquals("Please enter first name.", add.uiState.value.firstNameErrorMessage)

        add.loadProvinces()
        until { add.uiState.value.provinceOptions != null }
        add.selectProvince(add.uiState.value.provinceOptions!!.first { it.name == "Metro Manila" })
        until { add.uiState.value.cityOptions != null }
        add.selectCity(add.uiState.value.cityOptions!!.first { it.name == "Manila" })
        until { add.uiState.value.barangayOptions != null }
        assertEquals(listOf("Ermita", "Malate"), add.uiState.value.barangayOptions!!.map { it.name })
        add.selectBarangay(add.uiState.value.barangayOptions!!.first())
        add.setFirstName("Ana"); add.setLastName("Cruz"); add.setMobileNo("9171234567")
        add.setPostalCode("1000"); add.setStreetName("Rizal St"); add.setLabel("home")
        add.saveAddress()
        until { add.uiState.value.successMessage != null || add.uiState.value.failedMessage != null }
        assertNull(add.uiState.value.failedMessage)

        val book = koin.get<AddressBookViewModel>()
        until { book.uiStateFlow.value.addressList?.isNotEmpty() == true }
        val saved = book.uiStateFlow.value.addressList!!.single()
        assertEquals("Ana Cruz", saved.contactPerson)
        assertEquals("Ermita", saved.barangayName)
        assertEquals("Manila", saved.cityName)

        book.onDeleteAddress(saved)
        until { !book.uiStateFlow.value.showLoading && book.uiStateFlow.value.addressList?.isEmpty() == true }
        assertEquals(emptyList<Any>(), server.state.byMobile("09171234567")!!.addresses)
    }
}
