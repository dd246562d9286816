/*
 * Binds each repository interface of the shared data layer to a concrete implementation in one
 * Koin module. Each single definition hands its scope and parameters to a private factory, and the
 * factory pulls the collaborators it needs from that scope by class, with no qualifier. Those
 * collaborators are the HTTP client, preference caches, SQL query objects, DataStore, Json,
 * CryptoManager and KeyValueCache, and they must be bound in another module loaded into the same
 * Koin application. Singles are built on first request, so declaration order inside the module
 * does not matter, and a missing collaborator only shows up when the dependent repository is first
 * resolved.
 */
package app.di2

import androidx.datastore.core.DataStore
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.login.LoginPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.registration.RegistrationPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.token.TokenPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.ads.KtorAdsRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.DrabelioRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.AdminTokenRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepositoryImpl
import crypto.CryptoManager
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlinx.serialization.json.Json
import storage.KeyValueCache
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

// Every repository is bound as a singleton under its interface type.
private val dataModule: Module = module {
    // Inside the single lambda, this is the resolving Scope and it is the ParametersHolder from
    // the caller's get; both are passed to the factory unchanged. The result is cached under
    // TokenRepository, so later lookups return the same AdminTokenRepositoryImpl.
    single<TokenRepository> { createTokenRepository(this, it) }
    // LoginRepository is imported from the login package; the factory below fills it with the
    // shared HttpClient and LoginPreferences.
    single<LoginRepository> { createLoginRepository(this, it) }
    // The ads interface is bound to a class named KtorAdsRepository rather than an Impl-suffixed
    // one; lookups still go through AdsRepository only.
    single<AdsRepository> { createAdsRepository(this, it) }
    single<KycRepository> { createKycRepository(this, it) }
    single<RegistrationRepository> { createRegistrationRepository(this, it) }
    single<OtpRepository> { createOtpRepository(this, it) }
    single<MembershipRepository> { createMembershipRepository(this, it) }
    single<StoreRepository> { createStoreRepository(this, it) }
    single<BillsRepository> { createBillsRepository(this, it) }
    // This AccountRepository is the one imported from the account package. It is a different type
    // from the wallet account interface bound further down, so the two definitions do not share a
    // key.
    single<AccountRepository> { createAccountRepository(this, it) }
    // WalletRepository and the wallet account repository read WalletPreferences and
    // WalletManagementQueries through the same unqualified keys.
    single<WalletRepository> { createWalletRepository(this, it) }
    single<JaldeTiaRepository> { createJaldeTiaRepository(this, it) }
    single<AddressRepository> { createAddressRepository(this, it) }
    single<ProductRepository> { createProductRepository(this, it) }
    single<PaymentRepository> { createPaymentRepository(this, it) }
    single<CartRepository> { createCartRepository(this, it) }
    single<OrderRepository> { createOrderRepository(this, it) }
    single<BiometricsRepository> { createBiometricsRepository(this, it) }
    single<GuidelineRepository> { createGuidelineRepository(this, it) }
    single<UpdateRepository> { createUpdateRepository(this, it) }
    // The fully qualified name is needed because AccountRepository already refers to the imported
    // account-package interface. Writing the short name here would bind a second definition under
    // that same type instead of the wallet one.
    single<com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository> { createWalletAccountRepository(this, it) }
    single<TransferRepository> { createTransferRepository(this, it) }
}

/**
 * Exposes the private module so startup code can load it. Every call returns the same Module
 * object, which holds definitions rather than built instances.
 */
fun getDataModule(): Module = dataModule

/**
 * In each scope.get call, the first null asks for the default unqualified binding of the class.
 * The second null passes no parameters to that collaborator's own definition, so collaborators
 * never see the ParametersHolder given to the repository.
 */
private fun createWalletRepository(scope: Scope, params: ParametersHolder): WalletRepository =
    WalletRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        cache = scope.get(WalletPreferences::class, null, null),
        database = scope.get(WalletManagementQueries::class, null, null),
    )

/**
 * The factory needs only the shared HttpClient, so resolving this repository cannot fail for lack
 * of a cache or database binding.
 */
private fun createJaldeTiaRepository(scope: Scope, params: ParametersHolder): JaldeTiaRepository =
    JaldeTiaRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * addressQueries and database are resolved by the same type with no qualifier, so both
 * parameters receive one ShippingAddressQueries instance. AccountRepository is handed that same
 * instance as well.
 */
private fun createAddressRepository(scope: Scope, params: ParametersHolder): AddressRepository =
    AddressRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        addressQueries = scope.get(ShippingAddressQueries::class, null, null),
        database = scope.get(ShippingAddressQueries::class, null, null),
        dataStore = scope.get(DataStore::class, null, null),
        json = scope.get(Json::class, null, null),
    )

/**
 * DataStore is resolved by its raw class with no qualifier, so this and every other factory taking
 * a dataStore share one DataStore binding.
 */
private fun createProductRepository(scope: Scope, params: ParametersHolder): ProductRepository =
    ProductRepositoryImpl(
        cryptoManager = scope.get(CryptoManager::class, null, null),
        dataStore = scope.get(DataStore::class, null, null),
        json = scope.get(Json::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null),
        shoppingProductQueries = scope.get(ProductCategoryQueries::class, null, null),
    )

/**
 * Payment calls depend only on the HttpClient singleton, so any change to that one binding reaches
 * this repository together with every other factory in the file.
 */
private fun createPaymentRepository(scope: Scope, params: ParametersHolder): PaymentRepository =
    PaymentRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * Arguments are passed by name, so reordering the constructor parameters of CartRepositoryImpl
 * does not change which collaborator goes where. The cart's local state comes from
 * ItemCartManagementQueries.
 */
private fun createCartRepository(scope: Scope, params: ParametersHolder): CartRepository =
    CartRepositoryImpl(
        database = scope.get(ItemCartManagementQueries::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null),
    )

/**
 * It receives the same unqualified HttpClient singleton as every other repository.
 */
private fun createOrderRepository(scope: Scope, params: ParametersHolder): OrderRepository =
    OrderRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * Biometrics takes only the HttpClient. Whatever on-device state it uses is not supplied through
 * this module.
 */
private fun createBiometricsRepository(scope: Scope, params: ParametersHolder): BiometricsRepository =
    BiometricsRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * Guideline uses the same CryptoManager, DataStore and Json trio as the product and store
 * factories. A binding missing for any of the three breaks all of them, but only when each is
 * first resolved.
 */
private fun createGuidelineRepository(scope: Scope, params: ParametersHolder): GuidelineRepository =
    GuidelineRepositoryImpl(
        cryptoManager = scope.get(CryptoManager::class, null, null),
        dataStore = scope.get(DataStore::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null),
        json = scope.get(Json::class, null, null)
    )

/**
 * DataStore::class carries no type argument, so the element type is not part of the lookup key.
 * Whatever DataStore is bound unqualified is returned and cast to the parameter type.
 */
private fun createUpdateRepository(scope: Scope, params: ParametersHolder): UpdateRepository =
    UpdateRepositoryImpl(
        dataStore = scope.get(DataStore::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * The return type and the constructor call are both written out in full because this package's
 * AccountRepository import points elsewhere. The wallet account implementation is built from the
 * same three collaborators as WalletRepositoryImpl.
 */
private fun createWalletAccountRepository(scope: Scope, params: ParametersHolder): com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository =
    com.bridetix.puregold.shared.global.data.repository.wallet.account.WalletAccountRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        cache = scope.get(WalletPreferences::class, null, null),
        database = scope.get(WalletManagementQueries::class, null, null)
    )

/**
 * Only the HttpClient is injected; no cache or database is resolved for ads.
 */
private fun createAdsRepository(scope: Scope, params: ParametersHolder): AdsRepository =
    KtorAdsRepository(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * The recipient query object is passed as transferDb. Saved recipients therefore live in the
 * FundTransferRecipientQueries tables, while transfers themselves go over the shared client.
 */
private fun createTransferRepository(scope: Scope, params: ParametersHolder): TransferRepository =
    TransferRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        transferDb = scope.get(FundTransferRecipientQueries::class, null, null),
    )

/**
 * TokenRepository is fulfilled by AdminTokenRepositoryImpl, which stores through TokenPreferences
 * passed as appTokenCache. Every repository asking for TokenRepository gets this one instance.
 */
private fun createTokenRepository(scope: Scope, params: ParametersHolder): TokenRepository =
    AdminTokenRepositoryImpl(
        appTokenCache = scope.get(TokenPreferences::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * KycRepository is bound to DrabelioRepositoryImpl, which takes a KeyValueCache rather than a
 * preferences class.
 */
private fun createKycRepository(scope: Scope, params: ParametersHolder): KycRepository =
    DrabelioRepositoryImpl(
        cache = scope.get(KeyValueCache::class, null, null),
        httpClient = scope.get(HttpClient::class, null, null),
    )

/**
 * Registration pairs the client with RegistrationPreferences as its cache; no SQL query object is
 * resolved here.
 */
private fun createRegistrationRepository(scope: Scope, params: ParametersHolder): RegistrationRepository =
    RegistrationRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        cache = scope.get(RegistrationPreferences::class, null, null),
    )

/**
 * OTP requests rely solely on the HttpClient. Any state between sending and verifying a code is
 * not held in a binding from this module.
 */
private fun createOtpRepository(scope: Scope, params: ParametersHolder): OtpRepository =
    OtpRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null)
    )

/**
 * Membership data is cached through MembershipPreferences, resolved unqualified like every other
 * preference class here.
 */
private fun createMembershipRepository(scope: Scope, params: ParametersHolder): MembershipRepository =
    MembershipRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        cache = scope.get(MembershipPreferences::class, null, null)
    )

/**
 * StoreRepository needs five bindings (HttpClient, ProductQueries, CryptoManager, DataStore,
 * Json); if any one is missing from the graph, the first resolution of StoreRepository
 * fails.
 */
private fun createStoreRepository(scope: Scope, params: ParametersHolder): StoreRepository =
    StoreRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        database = scope.get(ProductQueries::class, null, null),
        cryptoManager = scope.get(CryptoManager::class, null, null),
        dataStore = scope.get(DataStore::class, null, null),
        json = scope.get(Json::class, null, null)
    )

/**
 * The login preferences go in as loginCache. Since the repository is a single, every caller shares
 * one LoginRepositoryImpl and the cache it holds.
 */
private fun createLoginRepository(scope: Scope, params: ParametersHolder): LoginRepository =
    LoginRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        loginCache = scope.get(LoginPreferences::class, null, null)
    )

/**
 * Favorite billers come from FavoriteBillerQueries, passed as database; bill requests use the
 * shared client.
 */
private fun createBillsRepository(scope: Scope, params: ParametersHolder): BillsRepository =
    BillsRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        database = scope.get(FavoriteBillerQueries::class, null, null)
    )

/**
 * Besides AccountPreferences as its cache, this repository receives ShippingAddressQueries as
 * database. A change to how that query class is bound therefore affects both account and address
 * data.
 */
private fun createAccountRepository(scope: Scope, params: ParametersHolder): AccountRepository =
    AccountRepositoryImpl(
        httpClient = scope.get(HttpClient::class, null, null),
        cache = scope.get(AccountPreferences::class, null, null),
        database = scope.get(ShippingAddressQueries::class, null, null)
    )
