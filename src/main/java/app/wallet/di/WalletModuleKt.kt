/*
 * Registers wallet and fund-transfer classes with Koin as root-scope singletons, split across two
 * modules. Each module value runs a builder that handles every class the same way: it wraps a
 * create function in a BeanDefinition, puts that in a SingleInstanceFactory and indexes it on the
 * module by class. The create functions pull each constructor argument from the resolving Scope by
 * class alone, with no qualifier and no parameters. Lookups therefore happen lazily, and
 * registration order within a module does not matter. transferUiModule depends on classes from
 * walletDomainModule, and both need repositories and preferences registered elsewhere. The opt-in
 * and suppressions let the file call Module members that Koin keeps from ordinary callers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.wallet.di

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.balance.BalanceUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.balance.GetWalletBalanceUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.policies.GetPrivacyPolicyUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.policies.GetTermsAndConditionsUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.policies.WalletPoliciesUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.AmountValidationUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.AuthorizeTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.InitializeTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.PollingTransferListUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.SignedTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferListUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.WalletTransferUseCase
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.FundTransferUseCases
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import validation.MobileNoValidateUseCase
import transfersupport.AccountLinker
import transfersupport.TransferValidator

/**
 * Holds fourteen singletons: the two balance classes, AccountLinker, three validators, two policy
 * use cases, two transfer list use cases and four transfer use cases. Because module { } is called
 * without createdAtStart, none of them is built until something asks for it.
 */
val walletDomainModule: Module = module {
    buildWalletDomainModule(this)
}

/**
 * Holds only the two screen-level aggregates. Resolving FundTransferUseCases throws unless
 * walletDomainModule, which supplies all six of its arguments, is loaded into the same Koin
 * application.
 */
val transferUiModule: Module = module {
    buildTransferUiModule(this)
}

/**
 * Combines three transfer use cases into one object. All three are singletons registered below, so
 * SignedTransferUseCase holds the same WalletTransferUseCase, InitializeTransferUseCase and
 * AuthorizeTransferUseCase instances that any other get for those classes returns.
 */
private fun createSignedTransferUseCase(
    s: Scope,
    p: ParametersHolder,
): SignedTransferUseCase =
    SignedTransferUseCase(
        s.get(
            WalletTransferUseCase::class,
            null,
            null,
        ),
        s.get(
            InitializeTransferUseCase::class,
            null,
            null,
        ),
        s.get(
            AuthorizeTransferUseCase::class,
            null,
            null,
        ),
    )

/**
 * Takes two different classes that are both named AccountRepository: the imported one and the
 * fully qualified wallet.account one. They are distinct Koin keys, so arguments must stay in
 * constructor order: account repository, wallet account repository, TransferValidator,
 * TransferRepository.
 */
private fun createWalletTransferUseCase(
    s: Scope,
    p: ParametersHolder,
): WalletTransferUseCase =
    WalletTransferUseCase(
        s.get(
            AccountRepository::class,
            null,
            null,
        ),
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
        s.get(
            TransferValidator::class,
            null,
            null,
        ),
        s.get(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * TransferRepository has no definition in this file, so it must be registered in a module loaded
 * alongside this one, or the first get of this class throws.
 */
private fun createInitializeTransferUseCase(
    s: Scope,
    p: ParametersHolder,
): InitializeTransferUseCase =
    InitializeTransferUseCase(
        s.get(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * Uses the same TransferRepository lookup as InitializeTransferUseCase and both list use cases, so
 * they all receive whatever instance that outside definition hands out.
 */
private fun createAuthorizeTransferUseCase(
    s: Scope,
    p: ParametersHolder,
): AuthorizeTransferUseCase =
    AuthorizeTransferUseCase(
        s.get(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * Resolves the same pair of AccountRepository classes as WalletTransferUseCase, in the same order.
 */
private fun createAccountLinker(
    s: Scope,
    p: ParametersHolder,
): AccountLinker =
    AccountLinker(
        s.get(
            AccountRepository::class,
            null,
            null,
        ),
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

/**
 * Uses only the wallet.account AccountRepository. In this file the short name AccountRepository
 * always means the other, imported class, so the long name cannot be shortened.
 */
private fun createAmountValidationUseCase(
    s: Scope,
    p: ParametersHolder,
): AmountValidationUseCase =
    AmountValidationUseCase(
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

/**
 * Has no dependencies, so neither the Scope nor the parameters are read. As a singleton it is
 * constructed once, on its first lookup.
 */
private fun createMobileNoValidateUseCase(
    s: Scope,
    p: ParametersHolder,
): MobileNoValidateUseCase =
    MobileNoValidateUseCase()

/**
 * Constructed with no arguments. The single instance made here is the one WalletTransferUseCase
 * receives.
 */
private fun createTransferValidator(
    s: Scope,
    p: ParametersHolder,
): TransferValidator =
    TransferValidator()

/**
 * Both policy use cases take only the wallet.account AccountRepository. Each is its own singleton,
 * and the two are paired later in WalletPoliciesUseCases.
 */
private fun createTermsAndConditionsUseCase(
    s: Scope,
    p: ParametersHolder,
): GetTermsAndConditionsUseCase =
    GetTermsAndConditionsUseCase(
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

private fun createPrivacyPolicyUseCase(
    s: Scope,
    p: ParametersHolder,
): GetPrivacyPolicyUseCase =
    GetPrivacyPolicyUseCase(
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

/**
 * The polling list and the plain list use case both take TransferRepository but are separate
 * singletons. FundTransferUseCases receives one of each.
 */
private fun createPollingTransferListUseCase(
    s: Scope,
    p: ParametersHolder,
): PollingTransferListUseCase =
    PollingTransferListUseCase(
        s.get(
            TransferRepository::class,
            null,
            null,
        ),
    )

private fun createTransferListUseCase(
    s: Scope,
    p: ParametersHolder,
): TransferListUseCase =
    TransferListUseCase(
        s.get(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * Each block follows the same five steps: build the definition, wrap it in a factory, add it to
 * the module, pass it to m.prepareForCreationAtStart only when m._createdAtStart holds, then hand both to KoinDefinition. Copy every step when
 * adding a binding.
 */
private fun buildTransferUiModule(m: Module) {
    // The root-scope qualifier puts the definition in Koin's root scope rather than a named scope,
    // so any get from the root scope can find it.
    val q: Qualifier = ScopeRegistry.rootScopeQualifier
    // The lambda is stored without being run. Koin calls it with the resolving Scope and the
    // caller's parameters the first time FundTransferUseCases is requested.
    val def: (Scope, ParametersHolder) -> FundTransferUseCases =
        { a, b ->
            createFundTransferUseCases(a, b)
        }
    // Arguments in order: scope qualifier, primary class, definition qualifier, factory lambda,
    // singleton kind, and secondary types. The definition qualifier is null, so plain unqualified
    // lookups match. The secondary-type list is empty, so only FundTransferUseCases itself is
    // bound and a get by any supertype finds nothing here.
    val bd =
        BeanDefinition(
            q,
            FundTransferUseCases::class,
            null,
            def,
            Kind.Singleton,
            emptyList(),
        )
    // SingleInstanceFactory keeps the first instance it creates and returns it on every later get,
    // so createFundTransferUseCases runs at most once per Koin application.
    val factory = SingleInstanceFactory(bd)
    // Indexes the factory under a key built from the class, the null qualifier and the root-scope
    // qualifier. A get for FundTransferUseCases finds the factory through that key.
    m.indexPrimaryType(factory)
    // m.prepareForCreationAtStart runs only when m._createdAtStart is true, so a new binding that skips this check will act
    // differently from the rest whenever that flag is set.
    if (m._createdAtStart) {
        // Queued factories are built when Koin starts instead of on first get. Both modules here
        // are created without createdAtStart, so the flag is false and this branch is skipped.
        m.prepareForCreationAtStart(factory)
    }
    // Wraps the module and factory the way the DSL would return them. Registration has already
    // happened in indexPrimaryType, so the wrapper is not kept.
    KoinDefinition(m, factory)

    // This block repeats the five steps for WalletPoliciesUseCases with its own q2, bd2 and
    // factory2, so the two registrations share no objects.
    val def2 = { a: Scope, b: ParametersHolder -> createWalletPoliciesUseCases(a, b) }
    val q2: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd2 =
        BeanDefinition(
            q2,
            WalletPoliciesUseCases::class,
            null,
            def2,
            Kind.Singleton,
            emptyList(),
        )
    val factory2 = SingleInstanceFactory(bd2)
    m.indexPrimaryType(factory2)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory2)
    }
    KoinDefinition(m, factory2)
}

/**
 * The six arguments must match constructor order. Worked trace of the first get:
 * SignedTransferUseCase resolves WalletTransferUseCase, which pulls in two AccountRepository
 * classes, TransferValidator and TransferRepository. It then resolves InitializeTransferUseCase
 * and AuthorizeTransferUseCase. Each singleton is cached, so later consumers get those same
 * instances.
 */
private fun createFundTransferUseCases(
    s: Scope,
    p: ParametersHolder,
): FundTransferUseCases =
    FundTransferUseCases(
        s.get(
            AmountValidationUseCase::class,
            null,
            null,
        ),
        s.get(
            MobileNoValidateUseCase::class,
            null,
            null,
        ),
        s.get(
            GetWalletBalanceUseCase::class,
            null,
            null,
        ),
        s.get(
            PollingTransferListUseCase::class,
            null,
            null,
        ),
        s.get(
            TransferListUseCase::class,
            null,
            null,
        ),
        s.get(
            SignedTransferUseCase::class,
            null,
            null,
        ),
    )

/**
 * Privacy policy goes first and terms second. That is the reverse of their registration order in
 * walletDomainModule; only the constructor's order matters here.
 */
private fun createWalletPoliciesUseCases(
    s: Scope,
    p: ParametersHolder,
): WalletPoliciesUseCases =
    WalletPoliciesUseCases(
        s.get(
            GetPrivacyPolicyUseCase::class,
            null,
            null,
        ),
        s.get(
            GetTermsAndConditionsUseCase::class,
            null,
            null,
        ),
    )

/**
 * Registers fourteen classes using the same five-step block as buildTransferUiModule. The blocks
 * are independent, but each must name a distinct class, because a second block for the same class
 * would index under the same key as the first.
 */
private fun buildWalletDomainModule(m: Module) {
    val q: Qualifier = ScopeRegistry.rootScopeQualifier
    val def: (Scope, ParametersHolder) -> BalanceUseCases =
        { scope, params ->
            createBalanceUseCases(scope, params)
        }
    // BalanceUseCases is built from the wallet.account AccountRepository and HomePreferences, and
    // neither is defined in this file.
    val bd =
        BeanDefinition(
            q,
            BalanceUseCases::class,
            null,
            def,
            Kind.Singleton,
            emptyList(),
        )
    val factory = SingleInstanceFactory(bd)
    m.indexPrimaryType(factory)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory)
    }
    KoinDefinition(m, factory)

    // createBalanceUseCase, singular, builds GetWalletBalanceUseCase. The block above uses
    // createBalanceUseCases, plural, for the aggregate, and mixing the two up registers the wrong
    // factory for a class.
    val def2 = { a: Scope, b: ParametersHolder -> createBalanceUseCase(a, b) }
    val q2: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd2 =
        BeanDefinition(
            q2,
            GetWalletBalanceUseCase::class,
            null,
            def2,
            Kind.Singleton,
            emptyList(),
        )
    val factory2 = SingleInstanceFactory(bd2)
    m.indexPrimaryType(factory2)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory2)
    }
    KoinDefinition(m, factory2)

    val def3 = { scope: Scope, params: ParametersHolder -> createAccountLinker(scope, params) }
    // The qualifier comes straight from ScopeRegistry.rootScopeQualifier with no local variable, unlike the other
    // blocks; the value passed is the same call.
    val bd3 =
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AccountLinker::class,
            null,
            def3,
            Kind.Singleton,
            emptyList(),
        )
    val factory3 = SingleInstanceFactory(bd3)
    m.indexPrimaryType(factory3)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory3)
    }
    KoinDefinition(m, factory3)

    // AmountValidationUseCase is registered here but consumed by FundTransferUseCases in
    // transferUiModule, which is why the two modules must load together.
    val def4 = { a: Scope, b: ParametersHolder -> createAmountValidationUseCase(a, b) }
    val q4: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd4 =
        BeanDefinition(
            q4,
            AmountValidationUseCase::class,
            null,
            def4,
            Kind.Singleton,
            emptyList(),
        )
    val factory4 = SingleInstanceFactory(bd4)
    m.indexPrimaryType(factory4)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory4)
    }
    KoinDefinition(m, factory4)

    // MobileNoValidateUseCase comes from the validation package, and FundTransferUseCases in the
    // other module reads it.
    val def5 = { a: Scope, b: ParametersHolder -> createMobileNoValidateUseCase(a, b) }
    val q5: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd5 =
        BeanDefinition(
            q5,
            MobileNoValidateUseCase::class,
            null,
            def5,
            Kind.Singleton,
            emptyList(),
        )
    val factory5 = SingleInstanceFactory(bd5)
    m.indexPrimaryType(factory5)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory5)
    }
    KoinDefinition(m, factory5)

    // TransferValidator is registered before WalletTransferUseCase at def12. WalletTransferUseCase
    // would still find it if the order were reversed, because lookups run when a lambda executes,
    // not when it is indexed.
    val def6 = { a: Scope, b: ParametersHolder -> createTransferValidator(a, b) }
    val q6: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd6 =
        BeanDefinition(
            q6,
            TransferValidator::class,
            null,
            def6,
            Kind.Singleton,
            emptyList(),
        )
    val factory6 = SingleInstanceFactory(bd6)
    m.indexPrimaryType(factory6)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory6)
    }
    KoinDefinition(m, factory6)

    val def7 = { a: Scope, b: ParametersHolder -> createTermsAndConditionsUseCase(a, b) }
    val q7: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd7 =
        BeanDefinition(
            q7,
            GetTermsAndConditionsUseCase::class,
            null,
            def7,
            Kind.Singleton,
            emptyList(),
        )
    val factory7 = SingleInstanceFactory(bd7)
    m.indexPrimaryType(factory7)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory7)
    }
    KoinDefinition(m, factory7)

    val def8 = { a: Scope, b: ParametersHolder -> createPrivacyPolicyUseCase(a, b) }
    val q8: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd8 =
        BeanDefinition(
            q8,
            GetPrivacyPolicyUseCase::class,
            null,
            def8,
            Kind.Singleton,
            emptyList(),
        )
    val factory8 = SingleInstanceFactory(bd8)
    m.indexPrimaryType(factory8)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory8)
    }
    KoinDefinition(m, factory8)

    val def9 = { a: Scope, b: ParametersHolder -> createPollingTransferListUseCase(a, b) }
    val q9: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd9 =
        BeanDefinition(
            q9,
            PollingTransferListUseCase::class,
            null,
            def9,
            Kind.Singleton,
            emptyList(),
        )
    val factory9 = SingleInstanceFactory(bd9)
    m.indexPrimaryType(factory9)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory9)
    }
    KoinDefinition(m, factory9)

    val def10 = { a: Scope, b: ParametersHolder -> createTransferListUseCase(a, b) }
    val q10: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd10 =
        BeanDefinition(
            q10,
            TransferListUseCase::class,
            null,
            def10,
            Kind.Singleton,
            emptyList(),
        )
    val factory10 = SingleInstanceFactory(bd10)
    m.indexPrimaryType(factory10)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory10)
    }
    KoinDefinition(m, factory10)

    // SignedTransferUseCase is registered before its three dependencies, which come in the blocks
    // at def12 to def14. This works because each s.get in createSignedTransferUseCase runs only on
    // first request, after the whole module has been indexed.
    val def11 = { a: Scope, b: ParametersHolder -> createSignedTransferUseCase(a, b) }
    val q11: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd11 =
        BeanDefinition(
            q11,
            SignedTransferUseCase::class,
            null,
            def11,
            Kind.Singleton,
            emptyList(),
        )
    val factory11 = SingleInstanceFactory(bd11)
    m.indexPrimaryType(factory11)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory11)
    }
    KoinDefinition(m, factory11)

    // This definition is the one SignedTransferUseCase pulls in. It also depends on the
    // TransferValidator singleton registered earlier.
    val def12 = { a: Scope, b: ParametersHolder -> createWalletTransferUseCase(a, b) }
    val q12: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd12 =
        BeanDefinition(
            q12,
            WalletTransferUseCase::class,
            null,
            def12,
            Kind.Singleton,
            emptyList(),
        )
    val factory12 = SingleInstanceFactory(bd12)
    m.indexPrimaryType(factory12)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory12)
    }
    KoinDefinition(m, factory12)

    // InitializeTransferUseCase and AuthorizeTransferUseCase below are registered as separate
    // singletons, even though both wrap only TransferRepository.
    val def13 = { a: Scope, b: ParametersHolder -> createInitializeTransferUseCase(a, b) }
    val q13: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd13 =
        BeanDefinition(
            q13,
            InitializeTransferUseCase::class,
            null,
            def13,
            Kind.Singleton,
            emptyList(),
        )
    val factory13 = SingleInstanceFactory(bd13)
    m.indexPrimaryType(factory13)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory13)
    }
    KoinDefinition(m, factory13)

    val def14 = { a: Scope, b: ParametersHolder -> createAuthorizeTransferUseCase(a, b) }
    val q14: Qualifier = ScopeRegistry.rootScopeQualifier
    val bd14 =
        BeanDefinition(
            q14,
            AuthorizeTransferUseCase::class,
            null,
            def14,
            Kind.Singleton,
            emptyList(),
        )
    val factory14 = SingleInstanceFactory(bd14)
    m.indexPrimaryType(factory14)
    if (m._createdAtStart) {
        m.prepareForCreationAtStart(factory14)
    }
    KoinDefinition(m, factory14)
}

/**
 * HomePreferences comes from a preferences package outside this file. The first get of
 * BalanceUseCases throws if no module provides it.
 */
private fun createBalanceUseCases(
    s: Scope,
    p: ParametersHolder,
): BalanceUseCases =
    BalanceUseCases(
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
        s.get(
            HomePreferences::class,
            null,
            null,
        ),
    )

/**
 * Despite its name, this builds GetWalletBalanceUseCase from the wallet.account AccountRepository
 * alone. FundTransferUseCases receives this same singleton.
 */
private fun createBalanceUseCase(
    s: Scope,
    p: ParametersHolder,
): GetWalletBalanceUseCase =
    GetWalletBalanceUseCase(
        s.get(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )
