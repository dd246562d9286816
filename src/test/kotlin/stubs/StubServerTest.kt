/*
 * Exercises StubServer through the app's own Ktor client, ApiService tokens and response models.
 * Setup starts the server, points api.baseUrl at it, builds the client with a network checker that
 * always reports a connection, and fetches an admin token into ApiService. The helpers post
 * through that client: post decodes into BaseResponse, and raw keeps the HttpResponse. register
 * runs the sign-up calls in order, using the server's last OTP. The tests then check the statuses
 * the app branches on, both in the body and at the HTTP level.
 */
package stubs

import api.endpoints.ApiEndpoint
import api.endpoints.ApiService
import api.endpoints.AppCheckHeaders
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostProcessMerchantPaymentParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.token.AdminTokenResponse
import com.bridetix.puregold.shared.global.network.NetworkChecker
import com.bridetix.puregold.shared.global.network.createApiClient
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stand-in server (stubs/) through the app's own HTTP client, models and response helpers. */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    private val server = StubServer(0)
    /**
     * The client reads its bearer and session tokens from this ApiService, so setting them here
     * changes every later request.
     */
    private val api = ApiService()
    private lateinit var client: HttpClient

    @Before
    fun setUp() {
        server.start()
        System.setProperty("api.baseUrl", server.baseUrl)
        // The client is built after api.baseUrl is set.
        client = createApiClient(api, AppCheckHeaders(), object : NetworkChecker {
            override suspend fun isNetworkAvailable() = true
        })
        // Later calls carry this admin token; it is null if the response has no data.
        api.bearerToken = runBlocking { post<AdminTokenResponse>(ApiEndpoint.GetAdminToken, RequestAdminAccessTokenParams("app", "secret")).data?.token }
    }

    @After
    fun tearDown() {
        client.close()
        server.stop()
    }

    /**
     * Decodes the body as BaseResponse<T>, so T must match the endpoint's data model.
     */
    private suspend inline fun <reified T> post(endpoint: ApiEndpoint, body: Any): BaseResponse<T> =
        client.post(endpoint.path) { setBody(body) }.body()

    /**
     * Keeps the raw response so a test can read the body text or the HTTP status itself.
     */
    private suspend fun raw(endpoint: ApiEndpoint, body: Any): HttpResponse = client.post(endpoint.path) { setBody(body) }

    /**
     * Runs the sign-up calls in order: mobile check, mobile OTP, email OTP, pre-registration. Each
     * OTP is read from server.lastCode right after the request that produced it, before a later
     * request replaces it.
     */
    private suspend fun register(mobile: String, email: String, password: String) {
        val mobileRef = post<VerifyMobileNoResponse>(ApiEndpoint.PostVerifyMobileNo, VerifyMobileNoParams(mobile)).data?.referenceCode
        post<Unit>(ApiEndpoint.PostMobileOtpRegistration, VerifyMobileRegistrationOtpParams(mobile, server.lastCode, mobileRef))
        val emailRef = post<GenerateOtpResponse>(ApiEndpoint.GenerateOTP, GenerateOtpParams("email", email)).data?.refcode
        post<Unit>(ApiEndpoint.PostEmailOtpRegistration, VerifyEmailRegistrationOtpParams(email, server.lastCode, emailRef))
        val registered = post<Unit>(ApiEndpoint.PostPreRegistration, PostPreRegistrationParams(email, mobile, password))
        // The server's message is the failure text if the status is not "200".
        assertEquals(registered.message, "200", registered.status)
    }

    @Test
    fun registerVerifyLogInAndReadProfile() = runBlocking {
        register("09171234567", "ana@example.com", "Secret123")

        val login = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams("09171234567", "Secret123"))
        // The session token lets the profile request below through.
        api.sessionToken = login.data?.token
        val profile: BaseResponse<GetCustomerAccountResponse> = client.get(ApiEndpoint.GetCustomerProfile.path).body()

        // The number was registered as 09171234567; the profile returns it without the leading 0.
        assertEquals("9171234567", profile.data?.mobileNumber)
    }

    @Test
    fun wrongInputGetsTheFailureTheAppBranchesOn() = runBlocking {
        val mobileRef = post<VerifyMobileNoResponse>(ApiEndpoint.PostVerifyMobileNo, VerifyMobileNoParams("09181112222")).data?.referenceCode
        // The wrong code is always different from the real one: "111111" if the real code is
        // "000000", else "000000".
        val wrongCode = if (server.lastCode == "000000") "111111" else "000000"
        val badOtp = raw(ApiEndpoint.PostMobileOtpRegistration, VerifyMobileRegistrationOtpParams("09181112222", wrongCode, mobileRef))
        // A rejected OTP is recognised from the raw body text, by the Failure code.
        assertEquals(ErrorCode.Failure.code, ResponseErrorHandler.getResponseStatus(badOtp.bodyAsText()))

        val unknown = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams("09990000000", "Secret123"))
        // A mobile number that was never registered gets status 404 in the body.
        assertEquals("404", unknown.status)

        register("09181112222", "ben@example.com", "Secret123")
        val wrongPassword = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams("09181112222", "Wrong1234"))
        // A known number with the wrong password gets 401 and a message.
        assertEquals("401", wrongPassword.status)
        assertNotEquals(null, wrongPassword.message)

        api.sessionToken = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams("09181112222", "Secret123")).data?.token
        // A PIN must be set before a wrong one can be rejected.
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        val wrongPin = post<Unit>(ApiEndpoint.AuthenticatePIN, AuthenticatePINParams("ben@example.com", "654321", null))
        assertEquals("401", wrongPin.status)
        // A payment of 50.00 with no funds fails with status 402 in the body.
        val noFunds = raw(ApiEndpoint.ProcessMerchantPayment, PostProcessMerchantPaymentParams("50.00", "MER0001"))
        assertEquals(ErrorCode.Failure.code, ResponseErrorHandler.getResponseStatus(noFunds.bodyAsText()))
        assertEquals("402", noFunds.body<BaseResponse<Unit>>().status)

        // An unknown session token and no bearer token get an HTTP 401 from the server itself, not
        // only a status in the body.
        api.sessionToken = "not-a-session"
        api.bearerToken = null
        val noToken: HttpResponse = client.get(ApiEndpoint.GetCustomerProfile.path)
        assertEquals(401, noToken.status.value)
    }
}
