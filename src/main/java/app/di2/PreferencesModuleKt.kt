/*
 * Builds one Koin module that binds fourteen preference and cache stores, each as a root-scope
 * singleton under its interface type, by constructing BeanDefinition and SingleInstanceFactory
 * objects directly. The file-level suppressions and opt-in let it reach Koin members marked
 * internal or KoinInternalApi, such as _createdAtStart and indexPrimaryType. getPreferencesModule
 * hands out the module built once at file initialisation. Each definition lambda in defineModule
 * passes its resolving scope to a matching create function, which fetches CryptoManager, DataStore
 * and Json from that scope by class and calls a concrete store constructor. Unless the module is
 * marked for creation at start, a store is built on its first request, so the modules supplying
 * those three dependencies must be loaded into the same Koin container before then.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import crypto.CryptoManager
import kotlinx.serialization.json.Json
import storage.KeyValueCache
import storage.KeyValueCacheStore
import androidx.datastore.core.DataStore
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferencesRepository
import com.bridetix.puregold.shared.global.data.local.preferences.login.LoginPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.login.LoginPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.registration.PreferencesRegistrationStore
import com.bridetix.puregold.shared.global.data.local.preferences.registration.RegistrationPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.session.DataStoreVersionLoginRepository
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.EmailCacheStore
import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.token.AuthTokenStore
import com.bridetix.puregold.shared.global.data.local.preferences.token.TokenPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.tooltip.TooltipPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.tooltip.TooltipPreferencesStore
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferencesStore
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Built once when this file's top-level state is initialised, so every caller of getPreferencesModule
 * receives the same Module instance rather than a fresh set of definitions.
 */
private val preferencesModule: Module = module { defineModule(this) }

/**
 * Returns the cached module instead of calling module { } again, so the fourteen definitions and
 * their factories are created only once, however many times this is called.
 */
fun getPreferencesModule(): Module {
    return preferencesModule
}

// Registers every preferences store as a singleton bound to its interface type.
private fun defineModule(module: Module) {
    // Koin invokes this lambda with the scope doing the resolution as receiver. It passes that
    // scope on, so the create function resolves its dependencies from the scope that asked. The
    // declared return type is the interface, so the concrete store class never appears in the
    // binding.
    val tokenDefinition: Scope.(ParametersHolder) -> TokenPreferences = { params ->
        createTokenPreferences(this, params)
    }
    // The root scope qualifier places the definition at the top level. Any scope in the container
    // can therefore resolve it, with no scope declared or opened first.
    val tokenScopeQualifier = ScopeRegistry.rootScopeQualifier
    // One Kind value is shared by every definition below. Paired with SingleInstanceFactory, it
    // means each store is created at most once per factory and then reused.
    val singletonKind = Kind.Singleton
    // With no secondary types, only TokenPreferences is indexed. A request for AuthTokenStore
    // itself, or for another supertype, finds no binding from this module.
    val tokenSecondaryTypes: List<KClass<*>> = emptyList()
    // The arguments are the scope qualifier, the primary type, a null name qualifier, the
    // definition, the kind and the secondary types. With the null qualifier, this is the unnamed
    // binding for TokenPreferences. A second unnamed TokenPreferences definition elsewhere would
    // map to the same key.
    val tokenBean = BeanDefinition(tokenScopeQualifier, TokenPreferences::class, null, tokenDefinition, singletonKind, tokenSecondaryTypes)
    // The factory holds the created instance after the first get. Later requests return that
    // object instead of calling createTokenPreferences again.
    val tokenFactory = SingleInstanceFactory(tokenBean)
    // Records the factory in the module's mappings, keyed by type, qualifier and scope qualifier.
    // Without this step, loading the module would not make TokenPreferences resolvable.
    module.indexPrimaryType(tokenFactory)
    // When the module was built with createdAtStart set, the factory is also queued so Koin
    // creates the store eagerly when the module loads. Otherwise creation waits for the first
    // request.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(tokenFactory)
    }

    KoinDefinition(module, tokenFactory)
    // Repeats the token steps for AppLaunchPreferences. Each block builds its own bean and
    // factory, so every interface gets a separate singleton.
    val appDefinition: Scope.(ParametersHolder) -> AppLaunchPreferences = { params ->
        createAppPreferences(this, params)
    }
    val appScopeQualifier = ScopeRegistry.rootScopeQualifier
    val appSecondaryTypes: List<KClass<*>> = emptyList()
    val appBean = BeanDefinition(appScopeQualifier, AppLaunchPreferences::class, null, appDefinition, singletonKind, appSecondaryTypes)
    val appFactory = SingleInstanceFactory(appBean)
    module.indexPrimaryType(appFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(appFactory)
    }

    KoinDefinition(module, appFactory)
    val accountDefinition: Scope.(ParametersHolder) -> AccountPreferences = { params ->
        createAccountPreferences(this, params)
    }
    // Every block uses the root scope qualifier and the same singleton kind. All fourteen stores
    // are therefore resolvable from any scope in the container.
    val accountScopeQualifier = ScopeRegistry.rootScopeQualifier
    val accountSecondaryTypes: List<KClass<*>> = emptyList()
    val accountBean = BeanDefinition(accountScopeQualifier, AccountPreferences::class, null, accountDefinition, singletonKind, accountSecondaryTypes)
    val accountFactory = SingleInstanceFactory(accountBean)
    module.indexPrimaryType(accountFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(accountFactory)
    }

    KoinDefinition(module, accountFactory)
    val loginDefinition: Scope.(ParametersHolder) -> LoginPreferences = { params ->
        createLoginPreferences(this, params)
    }
    val loginScopeQualifier = ScopeRegistry.rootScopeQualifier
    val loginSecondaryTypes: List<KClass<*>> = emptyList()
    val loginBean = BeanDefinition(loginScopeQualifier, LoginPreferences::class, null, loginDefinition, singletonKind, loginSecondaryTypes)
    val loginFactory = SingleInstanceFactory(loginBean)
    module.indexPrimaryType(loginFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(loginFactory)
    }

    KoinDefinition(module, loginFactory)
    val registrationDefinition: Scope.(ParametersHolder) -> RegistrationPreferences = { params ->
        createRegistrationPreferences(this, params)
    }
    val registrationScopeQualifier = ScopeRegistry.rootScopeQualifier
    val registrationSecondaryTypes: List<KClass<*>> = emptyList()
    val registrationBean = BeanDefinition(registrationScopeQualifier, RegistrationPreferences::class, null, registrationDefinition, singletonKind, registrationSecondaryTypes)
    val registrationFactory = SingleInstanceFactory(registrationBean)
    module.indexPrimaryType(registrationFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(registrationFactory)
    }

    KoinDefinition(module, registrationFactory)
    // KeyValueCache comes from the storage package rather than the preferences packages, but it is
    // registered the same way, as an unnamed root singleton.
    val keyValueCacheDefinition: Scope.(ParametersHolder) -> KeyValueCache = { params ->
        createKeyValueCache(this, params)
    }
    val keyValueCacheScopeQualifier = ScopeRegistry.rootScopeQualifier
    val keyValueCacheSecondaryTypes: List<KClass<*>> = emptyList()
    val keyValueCacheBean = BeanDefinition(keyValueCacheScopeQualifier, KeyValueCache::class, null, keyValueCacheDefinition, singletonKind, keyValueCacheSecondaryTypes)
    val keyValueCacheFactory = SingleInstanceFactory(keyValueCacheBean)
    module.indexPrimaryType(keyValueCacheFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(keyValueCacheFactory)
    }

    KoinDefinition(module, keyValueCacheFactory)
    // The tooltip binding follows the same steps. Only its create function differs, taking a
    // single dependency.
    val tooltipDefinition: Scope.(ParametersHolder) -> TooltipPreferences = { params ->
        createTooltipPreferences(this, params)
    }
    val tooltipScopeQualifier = ScopeRegistry.rootScopeQualifier
    val tooltipSecondaryTypes: List<KClass<*>> = emptyList()
    val tooltipBean = BeanDefinition(tooltipScopeQualifier, TooltipPreferences::class, null, tooltipDefinition, singletonKind, tooltipSecondaryTypes)
    val tooltipFactory = SingleInstanceFactory(tooltipBean)
    module.indexPrimaryType(tooltipFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(tooltipFactory)
    }

    KoinDefinition(module, tooltipFactory)
    val homeDefinition: Scope.(ParametersHolder) -> HomePreferences = { params ->
        createHomePreferences(this, params)
    }
    val homeScopeQualifier = ScopeRegistry.rootScopeQualifier
    val homeSecondaryTypes: List<KClass<*>> = emptyList()
    val homeBean = BeanDefinition(homeScopeQualifier, HomePreferences::class, null, homeDefinition, singletonKind, homeSecondaryTypes)
    val homeFactory = SingleInstanceFactory(homeBean)
    module.indexPrimaryType(homeFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(homeFactory)
    }

    KoinDefinition(module, homeFactory)
    // WalletPreferences is one of the bindings whose store also needs CryptoManager. The first
    // request for it therefore fails if no CryptoManager binding is loaded.
    val walletDefinition: Scope.(ParametersHolder) -> WalletPreferences = { params ->
        createWalletPreferences(this, params)
    }
    val walletScopeQualifier = ScopeRegistry.rootScopeQualifier
    val walletSecondaryTypes: List<KClass<*>> = emptyList()
    val walletBean = BeanDefinition(walletScopeQualifier, WalletPreferences::class, null, walletDefinition, singletonKind, walletSecondaryTypes)
    val walletFactory = SingleInstanceFactory(walletBean)
    module.indexPrimaryType(walletFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(walletFactory)
    }

    KoinDefinition(module, walletFactory)
    val membershipDefinition: Scope.(ParametersHolder) -> MembershipPreferences = { params ->
        createMembershipPreferences(this, params)
    }
    val membershipScopeQualifier = ScopeRegistry.rootScopeQualifier
    val membershipSecondaryTypes: List<KClass<*>> = emptyList()
    val membershipBean = BeanDefinition(membershipScopeQualifier, MembershipPreferences::class, null, membershipDefinition, singletonKind, membershipSecondaryTypes)
    val membershipFactory = SingleInstanceFactory(membershipBean)
    module.indexPrimaryType(membershipFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(membershipFactory)
    }

    KoinDefinition(module, membershipFactory)
    val billsDefinition: Scope.(ParametersHolder) -> BillsPreferences = { params ->
        createBillsPreferences(this, params)
    }
    val billsScopeQualifier = ScopeRegistry.rootScopeQualifier
    val billsSecondaryTypes: List<KClass<*>> = emptyList()
    val billsBean = BeanDefinition(billsScopeQualifier, BillsPreferences::class, null, billsDefinition, singletonKind, billsSecondaryTypes)
    val billsFactory = SingleInstanceFactory(billsBean)
    module.indexPrimaryType(billsFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(billsFactory)
    }

    KoinDefinition(module, billsFactory)
    // The binding for JaldeTiaPreferences is keyed only by that interface class, with no name
    // qualifier.
    val jaldeTiaDefinition: Scope.(ParametersHolder) -> JaldeTiaPreferences = { params ->
        createJaldeTiaPreferences(this, params)
    }
    val jaldeTiaScopeQualifier = ScopeRegistry.rootScopeQualifier
    val jaldeTiaSecondaryTypes: List<KClass<*>> = emptyList()
    val jaldeTiaBean = BeanDefinition(jaldeTiaScopeQualifier, JaldeTiaPreferences::class, null, jaldeTiaDefinition, singletonKind, jaldeTiaSecondaryTypes)
    val jaldeTiaFactory = SingleInstanceFactory(jaldeTiaBean)
    module.indexPrimaryType(jaldeTiaFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(jaldeTiaFactory)
    }

    KoinDefinition(module, jaldeTiaFactory)
    // SessionPreferences is bound to DataStoreVersionLoginRepository, whose class name does not
    // match the interface. Callers must ask for SessionPreferences to reach it.
    val sessionDefinition: Scope.(ParametersHolder) -> SessionPreferences = { params ->
        createSessionPreferences(this, params)
    }
    val sessionScopeQualifier = ScopeRegistry.rootScopeQualifier
    val sessionSecondaryTypes: List<KClass<*>> = emptyList()
    val sessionBean = BeanDefinition(sessionScopeQualifier, SessionPreferences::class, null, sessionDefinition, singletonKind, sessionSecondaryTypes)
    val sessionFactory = SingleInstanceFactory(sessionBean)
    module.indexPrimaryType(sessionFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(sessionFactory)
    }

    KoinDefinition(module, sessionFactory)
    // The last definition, ThirdPartyPreferences, backed by EmailCacheStore, completes the
    // fourteen entries indexed into the module.
    val thirdPartyDefinition: Scope.(ParametersHolder) -> ThirdPartyPreferences = { params ->
        createThirdPartyPreferences(this, params)
    }
    val thirdPartyScopeQualifier = ScopeRegistry.rootScopeQualifier
    val thirdPartySecondaryTypes: List<KClass<*>> = emptyList()
    val thirdPartyBean = BeanDefinition(thirdPartyScopeQualifier, ThirdPartyPreferences::class, null, thirdPartyDefinition, singletonKind, thirdPartySecondaryTypes)
    val thirdPartyFactory = SingleInstanceFactory(thirdPartyBean)
    module.indexPrimaryType(thirdPartyFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(thirdPartyFactory)
    }

    KoinDefinition(module, thirdPartyFactory)
}

/**
 * The params argument is never read, here or in any factory below, so parameters passed at
 * injection time have no effect on these stores. Each dependency is resolved from the scope by
 * class with no qualifier, so a binding for CryptoManager and DataStore must exist in a loaded module
 * before the first request, or creation fails then rather than at startup.
 */
private fun createTokenPreferences(scope: Scope, params: ParametersHolder): TokenPreferences {
    // Unlike the other stores given CryptoManager, AuthTokenStore receives no Json. Each get
    // passes a null qualifier and null parameters, so the unnamed binding is used and nothing is
    // forwarded to those definitions. Koin keys DataStore by its class alone, with the type
    // argument erased, so every store here receives whatever unnamed DataStore binding is
    // registered.
    return AuthTokenStore(scope.get(CryptoManager::class, null, null), scope.get(DataStore::class, null, null))
}

/**
 * Json is resolved from the scope rather than created here. Every store that takes Json uses the
 * serializer configuration of that one binding.
 */
private fun createAppPreferences(scope: Scope, params: ParametersHolder): AppLaunchPreferences {
    // Argument order follows each constructor and is not uniform across stores: DataStore comes first
    // here, while AuthTokenStore, AccountPreferencesStore and WalletPreferencesStore take
    // CryptoManager first. Reordering a call without checking the constructor would not compile if
    // the parameter types differ.
    return AppLaunchPreferencesStore(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * Bills preferences are built from DataStore and Json only. No CryptoManager is resolved for this
 * store.
 */
private fun createBillsPreferences(scope: Scope, params: ParametersHolder): BillsPreferences {
    return BillsPreferencesStore(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * JaldeTiaPreferencesStore takes DataStore and then Json, the same pair as the bills and
 * app-launch stores.
 */
private fun createJaldeTiaPreferences(scope: Scope, params: ParametersHolder): JaldeTiaPreferences {
    return JaldeTiaPreferencesStore(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * The session binding is built from DataStore and Json. Its constructor takes no CryptoManager.
 */
private fun createSessionPreferences(scope: Scope, params: ParametersHolder): SessionPreferences {
    return DataStoreVersionLoginRepository(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * EmailCacheStore receives the same DataStore and Json as the other stores. Any data it caches
 * goes through that shared DataStore binding.
 */
private fun createThirdPartyPreferences(scope: Scope, params: ParametersHolder): ThirdPartyPreferences {
    return EmailCacheStore(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * One of the stores given CryptoManager along with DataStore and Json; the others that receive
 * CryptoManager are the token, login, registration, wallet and membership stores.
 */
private fun createAccountPreferences(scope: Scope, params: ParametersHolder): AccountPreferences {
    // Json comes last here, after CryptoManager and DataStore. A missing binding for any of the
    // three makes the first AccountPreferences request fail.
    return AccountPreferencesStore(scope.get(CryptoManager::class, null, null), scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * The login store resolves all three shared dependencies: DataStore, CryptoManager and Json.
 */
private fun createLoginPreferences(scope: Scope, params: ParametersHolder): LoginPreferences {
    // Takes DataStore, then CryptoManager, then Json, a different order from
    // createAccountPreferences.
    return LoginPreferencesStore(scope.get(DataStore::class, null, null), scope.get(CryptoManager::class, null, null), scope.get(Json::class, null, null))
}

/**
 * The registration store is built like the login store. It needs the same three bindings, resolved
 * in the same order.
 */
private fun createRegistrationPreferences(scope: Scope, params: ParametersHolder): RegistrationPreferences {
    return PreferencesRegistrationStore(scope.get(DataStore::class, null, null), scope.get(CryptoManager::class, null, null), scope.get(Json::class, null, null))
}

/**
 * KeyValueCacheStore takes DataStore and Json only. It shares the same DataStore binding as the
 * preference stores.
 */
private fun createKeyValueCache(scope: Scope, params: ParametersHolder): KeyValueCache {
    return KeyValueCacheStore(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * The only store built from DataStore alone, with neither Json nor CryptoManager.
 */
private fun createTooltipPreferences(scope: Scope, params: ParametersHolder): TooltipPreferences {
    // Because only DataStore is resolved, the tooltip store can be created even when no Json or
    // CryptoManager binding is loaded.
    return TooltipPreferencesStore(scope.get(DataStore::class, null, null))
}

/**
 * HomePreferences is backed by HomePreferencesRepository, built from DataStore and Json with no
 * CryptoManager.
 */
private fun createHomePreferences(scope: Scope, params: ParametersHolder): HomePreferences {
    return HomePreferencesRepository(scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * Same three-argument order as createAccountPreferences: CryptoManager, DataStore, then Json.
 */
private fun createWalletPreferences(scope: Scope, params: ParametersHolder): WalletPreferences {
    return WalletPreferencesStore(scope.get(CryptoManager::class, null, null), scope.get(DataStore::class, null, null), scope.get(Json::class, null, null))
}

/**
 * MembershipPreferencesStore is the last store given CryptoManager. Its first request fails if the
 * CryptoManager binding is not loaded.
 */
private fun createMembershipPreferences(scope: Scope, params: ParametersHolder): MembershipPreferences {
    // Same dependency order as createLoginPreferences and createRegistrationPreferences: DataStore, then
    // CryptoManager, then Json.
    return MembershipPreferencesStore(scope.get(DataStore::class, null, null), scope.get(CryptoManager::class, null, null), scope.get(Json::class, null, null))
}
