/*
 * Exercises the shopping, order, payment, wallet, transfer, bills and load repositories, as well
 * as the transfer and PIN use cases, against a StubServer through the client from the app's
 * networkModule. setUp starts Firebase and the server, points api.baseUrl at it, marks the network
 * online and starts Koin. It then fetches an admin token and registers and signs in one account,
 * so every test begins with a session. Tests build repositories directly from the HttpClient and
 * an in-memory SQLDelight database, and add money through cashIn wherever a balance is needed.
 * tearDown stops Koin, closes the driver and stops the server.
 */
package com.bridetix.puregold.shared.global.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.cache.CacheDatabase
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.model.response.token.AdminTokenResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.GenerateTopUpCodeParams
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferencesStore
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.ProcessJaldeTiaParams
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepositoryImpl
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferencesStore
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.account.WalletAccountRepositoryImpl
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.AuthorizeTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.InitializeTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.SignedTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.WalletTransferUseCase
import app.wallet.di.walletModule
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.ValidatePinUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.update.ChangeWalletPinUseCase
import org.koin.core.context.loadKoinModules
import model.TransferParams
import state.AuthUiState
import state.UiMessage
import transfersupport.TransferValidator
import wallet.WalletTransfer
import request.AuthorizeRequest
import request.InitializeRequest
import request.PostValidateRecipientMobileNoRequest
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepositoryImpl
import com.bridetix.puregold.shared.global.network.AndroidNetworkMonitor
import com.bridetix.puregold.shared.global.network.NetworkChecker
import com.bridetix.puregold.shared.global.network.networkModule
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer

/** The commerce repositories on the app's API client (networkModule) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommerceRepositoriesTest {
    private val server = StubServer(port = 0)
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A null name gives AndroidSqliteDriver an in-memory database, so each test instance starts
     * with empty tables; synchronous adapts the async schema for this driver.
     */
    private val driver = AndroidSqliteDriver(CacheDatabase.schema().synchronous(), context, null)
    private val database = CacheDatabase.create(driver)
    private lateinit var client: HttpClient
    private lateinit var api: ApiService

    @Before
    fun setUp() = runBlocking {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java)
        server.start()
        System.setProperty("api.baseUrl", server.baseUrl)
        // Runs before Koin and before any request, so the first network check already sees a
        // validated connection.
        setOnline()
        // Clears any Koin left by the application or by an earlier test.
        stopKoin()
        val koin = startKoin {
            androidContext(context)
            // NetworkChecker is bound to the Android monitor next to networkModule, inside the
            // same Koin.
            modules(networkModule, module { single<NetworkChecker> { AndroidNetworkMonitor(context) } })
        }.koin
        client = koin.get()
        api = koin.get()
        // The admin token is set as bearerToken before signIn runs, and the session token is kept
        // apart in sessionToken.
        api.bearerToken = post<AdminTokenResponse>(ApiEndpoint.GetAdminToken, RequestAdminAccessTokenParams("app", "secret")).data?.token
        signIn("09171234567", "ana@example.com", "Secret123")
    }

    @After
    fun tearDown() {
        stopKoin()
        driver.close()
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    private fun setOnline() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    }

    /**
     * Sends setup requests straight through the client and bypasses the repositories; the reified
     * T lets body() decode the BaseResponse wrapper for that payload type.
     */
    private suspend inline fun <reified T> post(endpoint: ApiEndpoint, body: Any): BaseResponse<T> =
        client.post(endpoint.path) { setBody(body) }.body()

    /** Registers an account on the server and keeps its session on the client. */
    private suspend fun signIn(mobile: String, email: String, password: String) {
        // Each OTP step reads server.lastCode right after the request that issued it, and the
        // order mobile, email, pre-registration matters because lastCode is overwritten each time.
        val mobileRef = post<VerifyMobileNoResponse>(ApiEndpoint.PostVerifyMobileNo, VerifyMobileNoParams(mobile)).data?.referenceCode
        post<Unit>(ApiEndpoint.PostMobileOtpRegistration, VerifyMobileRegistrationOtpParams(mobile, server.lastCode, mobileRef))
        // The email code goes through GenerateOTP with type "email", and its reference comes back
        // in refcode, not referenceCode.
        val emailRef = post<GenerateOtpResponse>(ApiEndpoint.GenerateOTP, GenerateOtpParams("email", email)).data?.refcode
        post<Unit>(ApiEndpoint.PostEmailOtpRegistration, VerifyEmailRegistrationOtpParams(email, server.lastCode, emailRef))
        post<Unit>(ApiEndpoint.PostPreRegistration, PostPreRegistrationParams(email, mobile, password))
        // Overwrites sessionToken, so after this call the client acts as this account.
        api.sessionToken = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams(mobile, password)).data?.token
    }

    private val walletPreferences by lazy {
        // Lazy, so the DataStore is built at most once per test instance; a second active
        // DataStore on the same file in one process fails.
        WalletPreferencesStore(crypto.CryptoManager(context), androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { context.filesDir.resolve("wallet.preferences_pb") }, kotlinx.serialization.json.Json)
    }

    /**
     * Each call makes a new repository, but all of them share walletPreferences and the same
     * database.
     */
    private fun wallet(): WalletRepository = WalletRepositoryImpl(client, walletPreferences, database.walletManagementQueries)

    /** Puts money in the signed-in account's wallet: a cash-in code, paid at the store. */
    private suspend fun cashIn(wallet: WalletRepository, amount: String) =
        server.completeCashIn(wallet.generateTopUpCode(GenerateTopUpCodeParams(amount = amount)).outcome().data!!.data!!.topupCode!!)

    /** A recipient (09179876543) and the signed-in sender, each with a wallet PIN. */
    private suspend fun openRecipientAndSenderWallets() {
        // Registering the recipient moves the session to it, so its PIN is created first; then the
        // sender logs back in and creates its own PIN.
        signIn("09179876543", "ben@example.com", "Secret123")
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "654321"))
        api.sessionToken = post<LoginResponse>(ApiEndpoint.PostUserLoginMobileNo, LoginMobileNoParams("09171234567", "Secret123")).data?.token
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
    }

    /** The outcome a flow ends with, after its Loading. */
    private suspend fun <T> Flow<ApiResult<T>>.outcome(): ApiResult<T> = last()

    @Test
    fun productFoundBySearchIsAddedToTheCartAndTotalled() = runBlocking {
        val products = ProductRepositoryImpl(crypto.CryptoManager(context), androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { context.filesDir.resolve("products.preferences_pb") }, kotlinx.serialization.json.Json, client, database.productCategoryQueries)
        // Searches store 1001, the same store the cart is opened for below.
        val found = products.searchProducts(20, 0, SearchProductParams(product = "coffee", store = "1001")).outcome()
        val coffee: ProductItem = found.data!!.data!!.first()

        val cart = CartRepositoryImpl(database.itemCartManagementQueries, client)
        val started = cart.initializeItemCart(InitializeItemCartParams(storeCode = "1001", cartType = "pickup")).outcome()
        assertEquals(ApiResult.Success::class, started::class)
        // A quantity of 2 has to show up below both as the line quantity and as twice the price in
        // the subtotal.
        val added = cart.addToCartItem(AddToCartItemParams(barcode = coffee.barcode, quantity = 2)).outcome()
        assertEquals(ApiResult.Success::class, added::class)

        val items: GetCartItemsResponse = cart.getCartCount().outcome().data!!.data!!
        // getCartSubtotal and getCartTotal read the locally saved cart, so it is saved first.
        cart.saveCartItems(items)
        assertEquals(2L, cart.getCartSubtotal().first()!!.single()!!.quantity)
        // For example, a price of 45.5 gives a Sub_Total of 91.0; the 0.001 tolerance absorbs
        // floating-point error.
        assertEquals(2 * coffee.priceFrom!!, cart.getCartTotal().first()!!.Sub_Total!!, 0.001)

        // Fifty more of the same barcode is refused by the server and ends as ApiResultError.
        val tooMany = cart.addToCartItem(AddToCartItemParams(barcode = coffee.barcode, quantity = 50)).outcome()
        assertEquals(ApiResult.ApiResultError::class, tooMany::class)
    }

    @Test
    fun orderPaidWithTheWalletLowersItsBalance() = runBlocking {
        val wallet = wallet()
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        val cart = CartRepositoryImpl(database.itemCartManagementQueries, client)
        cart.initializeItemCart(InitializeItemCartParams(storeCode = "1001", cartType = "pickup")).outcome()
        cart.addToCartItem(AddToCartItemParams(barcode = "4800016222222", quantity = 1)).outcome()
        val orders = OrderRepositoryImpl(client)
        // paymentMethodId 2 is one of the ids offered for every order type in
        // PaymentMethodFilterTest.
        val order = orders.placeOrder(PlaceOrderParams(shoppingService = "pickup", paymentMethodId = 2)).outcome().data!!.data!!.orderId
        val payments = PaymentRepositoryImpl(client)

        // Before any cash-in, the wallet payment is refused.
        val refused = payments.payWithPWallet(PWalletOrderPaymentParams(referenceNo = order)).outcome()
        assertEquals(ApiResult.ApiResultError::class, refused::class)

        cashIn(wallet, "500")
        val paid = payments.payWithPWallet(PWalletOrderPaymentParams(referenceNo = order)).outcome()
        assertEquals(ApiResult.Success::class, paid::class)

        val details = wallet.getWalletDetails(null).outcome().data!!.data!!
        val total = orders.getOrderDetails(order!!).outcome().data!!.data!!.grandTotal!!.toDouble()
        // The balance is 500 minus the order's grand total as read back from the server, so a
        // 45.50 total would leave 454.50.
        assertEquals(500 - total, details.currentBalance!!, 0.001)
        wallet.saveTransactions(details.transactions!!)
        // first() is taken as the payment, so the server's list is expected to come newest first.
        val payment = details.transactions!!.first()
        // getWalletActivity looks up the saved copy by transaction id.
        assertEquals(payment.amount, wallet.getWalletActivity(payment.transactionId!!).first().amount)
    }

    @Test
    fun aWalletActivityOpenedBeforeItIsStoredShowsOnceSaved() = runBlocking {
        val wallet = wallet()
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        cashIn(wallet, "500")
        val cashIn = wallet.getWalletDetails(null).outcome().data!!.data!!.transactions!!.first()!!
        // UNDISPATCHED starts collecting at once on this thread, so the flow is already subscribed
        // when the transaction is saved; withTimeout fails the test if the row never shows up.
        val shown = async(start = CoroutineStart.UNDISPATCHED) { kotlinx.coroutines.withTimeout(5000) { wallet.getWalletActivity(cashIn.transactionId!!).first() } }
        wallet.saveTransactions(listOf(cashIn))
        assertEquals(cashIn.amount, shown.await().amount)
    }

    @Test
    fun transferNeedsTheBalanceAndTheOtpAndIsKeptInTheHistory() = runBlocking {
        openRecipientAndSenderWallets()
        val wallet = wallet()
        val transfers = TransferRepositoryImpl(client, database.fundTransferRecipientQueries)

        val recipient = transfers.postValidateRecipientMobileNo(PostValidateRecipientMobileNoRequest("09179876543")).data!!.data!!
        // Before any cash-in the balance can't cover 50, so sending the OTP is refused.
        val refused = transfers.sendFundTransferOtp(InitializeRequest(amount = "50", reference = recipient.referenceNumber))
        assertEquals(ApiResult.ApiResultError::class, refused::class)

        cashIn(wallet, "500")
        val otp = transfers.sendFundTransferOtp(InitializeRequest(amount = "50", reference = recipient.referenceNumber)).data!!.data!!
        val wrong = transfers.postValidateFundTransferOtp(AuthorizeRequest(signature = "000000", reference = otp.reference))
        assertEquals(ApiResult.ApiResultError::class, wrong::class)
        val sent = transfers.postValidateFundTransferOtp(AuthorizeRequest(signature = server.lastCode, reference = otp.reference))
        assertEquals(ApiResult.Success::class, sent::class)
        // insertTransfer writes the local row that getTransferHistory reads.
        transfers.insertTransfer("${recipient.firstName} ${recipient.lastName}", recipient.mobileNumber!!, "50")

        // The 500 cash-in minus the 50 sent leaves 450.
        assertEquals(450.0, wallet.getWalletDetails(null).outcome().data!!.data!!.currentBalance!!, 0.001)
        // Waits for the first non-empty emission, because the query can emit an empty list before
        // the insert shows.
        val recent = kotlinx.coroutines.withTimeout(5000) { transfers.getTransferHistory().first { it.isNotEmpty() } }
        // The stored number lacks the leading 0 of the number that was looked up.
        assertEquals(listOf("9179876543" to "50"), recent.map { it.mobileNumber to it.amount })
    }

    @Test
    fun billPaidFromTheWalletLowersItsBalance() = runBlocking {
        val wallet = wallet()
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        val bills: BillsRepository = BillsRepositoryImpl(client, database.favoriteBillerQueries)

        // A five-digit account number fails validation, while the ten-digit one below passes.
        val shortAccount = bills.validateBillPayDetail(ValidateBillPayDetailParams(amount = 100.0, billerTag = "MERALCO", firstField = "12345", paymentMethod = "pwallet")).outcome()
        assertEquals(ApiResult.ApiResultError::class, shortAccount::class)
        val bill = bills.validateBillPayDetail(ValidateBillPayDetailParams(amount = 100.0, billerTag = "MERALCO", firstField = "1234567890", paymentMethod = "pwallet")).outcome()
        // Only the partner reference from the validation is carried over into payBill.
        val reference = PostECPayTransactionParams(bill.data!!.data!!.partnerReferenceNo)

        // The bill can't be paid before the cash-in, so this attempt is refused.
        val refused = bills.payBill(reference).outcome()
        assertEquals(ApiResult.ApiResultError::class, refused::class)
        cashIn(wallet, "500")
        val paid = bills.payBill(reference).outcome()
        assertEquals(ApiResult.Success::class, paid::class)

        // 500 less the 100 bill less a further 15.0 leaves 385.0.
        assertEquals(500 - 100 - 15.0, wallet.getWalletDetails(null).outcome().data!!.data!!.currentBalance!!, 0.001)
        // The biller list reports 115.0, which is the bill plus the 15.0 taken on top.
        assertEquals(listOf(115.0), bills.observeBillerCategories().outcome().data!!.data!!.map { it.amount?.toDouble() })
    }

    @Test
    fun loadBoughtWithTheWalletOrSentToGCashCheckout() = runBlocking {
        val wallet = wallet()
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        cashIn(wallet, "500")
        val jaldeTia: JaldeTiaRepository = JaldeTiaRepositoryImpl(client)

        val unknownType = jaldeTia.processJaldeTia(ProcessJaldeTiaParams(amount = "100", loadType = "Meralco Load", mobileNo = "09171112222")).outcome()
        // An unknown load type ends as ApiResult.Error, a different class from the ApiResultError
        // built from server failures.
        assertEquals(ApiResult.Error::class, unknownType::class)
        val paid = jaldeTia.processJaldeTia(ProcessJaldeTiaParams(amount = "100", loadType = "Regular", mobileNo = "09171112222", paymentMethod = "pwallet")).outcome()
        assertEquals(true, paid.data!!.data!!.transactionId != null)
        // 100 taken from 500 leaves 400.
        assertEquals(400.0, wallet.getWalletDetails(null).outcome().data!!.data!!.currentBalance!!, 0.001)

        val checkout = jaldeTia.postJaldeTiaGCashPayment(PostJaldeTiaGCashPaymentParams(load = 50.0, loadType = "Regular", mobileNo = "09171112222")).outcome()
        // The checkout URL is a /pay/ page under the test server's own base URL.
        assertEquals(true, checkout.data!!.data!!.response!!.body!!.checkoutUrl!!.startsWith("${server.baseUrl}/pay/"))
    }

    @Test
    fun loadBoughtWhileOfflineEndsAsAnError() = runBlocking {
        val jaldeTia: JaldeTiaRepository = JaldeTiaRepositoryImpl(client)
        // No active network info makes the device count as offline for the call below.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)!!).setActiveNetworkInfo(null)
        val offline = jaldeTia.processJaldeTia(ProcessJaldeTiaParams(amount = "100", loadType = "Regular", mobileNo = "09171112222", paymentMethod = "pwallet")).outcome()
        assertEquals("You're currently offline. Please check your internet connection and try again.", offline.error!!.message)
    }

    @Test
    fun transferUseCasesCheckTheBalanceThenSendWithTheOtp() = runBlocking {
        openRecipientAndSenderWallets()
        // kycStatus is set on the server's account before the wallet details are read, so the
        // eKycStatus saved below carries it.
        server.state.accounts.first { it.mobile == "09171234567" }.kycStatus = 1
        val wallet = wallet()
        cashIn(wallet, "500")
        // What the dashboard and the splash screen keep for the use cases: the wallet's details and the customer account.
        val details = wallet.getWalletDetails(null).outcome().data!!.data!!
        // Only these four fields of the details are saved for the use cases.
        wallet.saveWalletDetails(PWalletDetailsModel(currentBalance = details.currentBalance, eKycStatus = details.eKycStatus, pWalletStat = details.pWalletStat, walletId = details.walletId))
        val accountPreferences = AccountPreferencesStore(crypto.CryptoManager(context), androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { context.filesDir.resolve("account.preferences_pb") }, kotlinx.serialization.json.Json)
        val account = AccountRepositoryImpl(client, accountPreferences, database.shippingAddressQueries)
        accountPreferences.saveCustomerAccount(account.observeCustomerProfile().outcome().data!!.data)
        val transfers = TransferRepositoryImpl(client, database.fundTransferRecipientQueries)
        // One use case handles every step, chosen by the TransferParams type: the send step checks
        // the recipient and balance, the initialize step sends the OTP, and the validate step
        // signs with it.
        val transfer = SignedTransferUseCase(
            WalletTransferUseCase(account, WalletAccountRepositoryImpl(client, walletPreferences, database.walletManagementQueries), TransferValidator(), transfers),
            InitializeTransferUseCase(transfers), AuthorizeTransferUseCase(transfers))

        // 600 is more than the 500 balance, so the result is an AuthError whose message is the
        // InsufficientBalance description.
        val tooMuch = transfer(TransferParams.SendTransferParams("9179876543", "600")).last()
        assertEquals(WalletTransferUseCase.ValidationResult.InsufficientBalance.description, ((tooMuch as AuthUiState.AuthError<*>).payload as UiMessage<*>).message)
        // A passed check ends in AuthLoading with the recipient as its data, not in a separate
        // success state.
        val checked = transfer(TransferParams.SendTransferParams("9179876543", "50")).last() as AuthUiState.AuthLoading<*>
        val recipient = (checked.payload as UiMessage<*>).data as WalletTransfer.TransferRecipient
        assertEquals(AuthUiState.AuthLoading::class, transfer(TransferParams.InitializeTransferParams).last()::class)
        // recipientId takes the recipient's name exactly as the check step returned it.
        val wrong = transfer(TransferParams.ValidateTransferParams(signature = "000000", recipientId = recipient.name)).last()
        assertEquals(AuthUiState.AuthError::class, wrong::class)
        val sent = transfer(TransferParams.ValidateTransferParams(signature = server.lastCode, recipientId = recipient.name)).last() as AuthUiState.AuthLoading<*>
        assertEquals("50", ((sent.payload as UiMessage<*>).data as WalletTransfer.TransferReceipt).amount)

        assertEquals(450.0, wallet.getWalletDetails(null).outcome().data!!.data!!.currentBalance!!, 0.001)
        val recent = kotlinx.coroutines.withTimeout(5000) { transfers.getTransferHistory().first { it.isNotEmpty() } }
        // The history row pairs the recipient's name with the number as it was sent.
        assertEquals(listOf(recipient.name to "9179876543"), recent.map { it.name to it.mobileNumber })
    }

    @Test
    fun walletModuleRefusesWeakPinsAndChangesThePin() = runBlocking {
        post<Unit>(ApiEndpoint.PostCreateWalletPIN, CreateWalletPinParams(pin = "123456"))
        // loadKoinModules adds to the Koin started in setUp, binding the wallet package's
        // AccountRepository to this test's preferences and database.
        loadKoinModules(listOf(walletModule, module {
            single<com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository> { WalletAccountRepositoryImpl(get(), walletPreferences, database.walletManagementQueries) }
        }))
        val koin = org.koin.core.context.GlobalContext.get()
        val pinRules = koin.get<ValidatePinUseCase>()
        // 123456 counts as sequential, 121212 as repeated, and 402918 as neither.
        assertEquals(ValidatePinUseCase.PinState.Sequential, pinRules.validate("123456").last())
        assertEquals(ValidatePinUseCase.PinState.Repeated, pinRules.validate("121212").last())
        assertEquals(ValidatePinUseCase.PinState.Valid, pinRules.validate("402918").last())

        val change = koin.get<ChangeWalletPinUseCase>()
        // Empty and short PINs fail with different messages, and only the valid six-digit PIN ends
        // up stored on the server's account.
        assertEquals("Please enter 6-Digit PIN", ((change.changePin("").last() as AuthUiState.AuthError<*>).payload as UiMessage<*>).message)
        assertEquals("Your PIN must be 6 digits.", ((change.changePin("4029").last() as AuthUiState.AuthError<*>).payload as UiMessage<*>).message)
        assertEquals(AuthUiState.AuthLoading::class, change.changePin("402918").last()::class)
        assertEquals("402918", server.state.accounts.first { it.mobile == "09171234567" }.walletPin)
    }
}
