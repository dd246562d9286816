package com.bridetix.puregold.shared.global.data.repository

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.startAppKoin

/** The account-side repositories on the app's HTTP client and preferences modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {
    private val server = StubServer(0)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    @Test
    fun logInStoresTheSessionAndAWrongPasswordIsRefused() = runBlocking {
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        val login: LoginRepository = LoginRepositoryImpl(koin.get(), koin.get())

        val wrong = login.loginMobileNo(LoginMobileNoParams("09171234567", "Wrong1234")).last()
        assertTrue(wrong is ApiResult.ApiResultError)
        assertEquals("401", wrong.data?.status)
        assertEquals("Incorrect mobile number or password.", wrong.data?.message)

        val session = login.loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!
        login.saveLoginResponse(session)
        assertEquals(session.token, login.observeLogin().first()?.token)
    }

    @Test
    fun anOtpIsSentAWrongOneRefusedAndTheRightOneAccepted() = runBlocking {
        val otp = OtpRepositoryImpl(koin.get())
        val reference = otp.verifyMobileNo(VerifyMobileNoParams("09181112222")).last().data?.data?.referenceCode
        val code = server.lastCode!!

        val wrong = otp.validateMobileOtp(ValidateMobileOtpParams("09181112222", if (code == "000000") "111111" else "000000", reference)).last()
        assertTrue(wrong is ApiResult.ApiResultError)

        val right = otp.validateMobileOtp(ValidateMobileOtpParams("09181112222", code, reference)).last()
        assertTrue(right is ApiResult.Success)
    }
}
