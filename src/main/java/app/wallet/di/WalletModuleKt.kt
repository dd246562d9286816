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
import i7.p_2
import mobilevalidation.MobileNoValidateUseCase
import r8.b
import transfersupport.AccountLinker
import transfersupport.TransferValidator

/**
 * Holds the domain-side bindings built by buildWalletDomainModule; each type here is registered as
 * Singleton, so every lookup through a scope gets one shared instance.
 */
val walletDomainModule: k8.a_2 = b {
    buildWalletDomainModule(this)
}

/**
 * Holds the two UI-facing bundles, FundTransferUseCases and WalletPoliciesUseCases, which resolve
 * their parts from walletDomainModule, so both modules must be loaded together.
 */
val transferUiModule: k8.a_2 = b {
    buildTransferUiModule(this)
}

/**
 * Needs WalletTransferUseCase, InitializeTransferUseCase and AuthorizeTransferUseCase bound in the
 * same graph; each lookup passes null for both the qualifier and the parameters, so only the
 * unqualified binding of each type matches.
 */
private fun createTransferUseCase(
    s: p8.b_2,
    p: m8.a_2,
): SignedTransferUseCase =
    SignedTransferUseCase(
        s.f(
            WalletTransferUseCase::class,
            null,
            null,
        ),
        s.f(
            InitializeTransferUseCase::class,
            null,
            null,
        ),
        s.f(
            AuthorizeTransferUseCase::class,
            null,
            null,
        ),
    )

/**
 * Two different AccountRepository types are resolved here: the imported one and the one in the
 * wallet.account package. Keep the fully qualified name on the second, or both lookups would ask
 * for the same type.
 */
private fun createAccountTransfer(
    s: p8.b_2,
    p: m8.a_2,
): WalletTransferUseCase =
    WalletTransferUseCase(
        s.f(
            AccountRepository::class,
            null,
            null,
        ),
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
        s.f(
            TransferValidator::class,
            null,
            null,
        ),
        s.f(
            TransferRepository::class,
            null,
            null,
        ),
    )

private fun createTransferRepositoryAdapter(
    s: p8.b_2,
    p: m8.a_2,
): InitializeTransferUseCase =
    InitializeTransferUseCase(
        s.f(
            TransferRepository::class,
            null,
            null,
        ),
    )

private fun createTransferInteractor(
    s: p8.b_2,
    p: m8.a_2,
): AuthorizeTransferUseCase =
    AuthorizeTransferUseCase(
        s.f(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * Uses the same pair of AccountRepository types as createAccountLinker's sibling
 * WalletTransferUseCase, in the same order.
 */
private fun createAccountLinker(
    s: p8.b_2,
    p: m8.a_2,
): AccountLinker =
    AccountLinker(
        s.f(
            AccountRepository::class,
            null,
            null,
        ),
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

private fun createWalletAccountUseCase(
    s: p8.b_2,
    p: m8.a_2,
): AmountValidationUseCase =
    AmountValidationUseCase(
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

/**
 * Has no dependencies, so its scope and parameters go unused.
 */
private fun createGeneralHelper(
    s: p8.b_2,
    p: m8.a_2,
): MobileNoValidateUseCase =
    MobileNoValidateUseCase()

private fun createBalanceHelper(
    s: p8.b_2,
    p: m8.a_2,
): TransferValidator =
    TransferValidator()

private fun createWalletPolicy(
    s: p8.b_2,
    p: m8.a_2,
): GetTermsAndConditionsUseCase =
    GetTermsAndConditionsUseCase(
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

private fun createAccountPolicy(
    s: p8.b_2,
    p: m8.a_2,
): GetPrivacyPolicyUseCase =
    GetPrivacyPolicyUseCase(
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )

private fun createTransferQuery(
    s: p8.b_2,
    p: m8.a_2,
): PollingTransferListUseCase =
    PollingTransferListUseCase(
        s.f(
            TransferRepository::class,
            null,
            null,
        ),
    )

private fun createTransferCommand(
    s: p8.b_2,
    p: m8.a_2,
): TransferListUseCase =
    TransferListUseCase(
        s.f(
            TransferRepository::class,
            null,
            null,
        ),
    )

/**
 * Each block follows the same five steps: build the definition, wrap it in a factory, add it to
 * the module, pass it to m.h only when m.e() holds, then hand both to g8.e_2. Copy every step when
 * adding a binding.
 */
private fun buildTransferUiModule(m: k8.a_2) {
    val q: n8.c_2 = o8.c_2.e.a()
    // The lambda's two arguments are the resolving scope and the parameters from the call site;
    // both are passed on unchanged.
    val def: p_2<p8.b_2, m8.a_2, FundTransferUseCases> =
        p_2 { a, b ->
            createTransferViewModel(a, b)
        }
    val bd =
        g8.b_2(
            q,
            FundTransferUseCases::class,
            null,
            def,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory = i8.f_2(bd)
    m.f(factory)
    // m.h runs only when m.e() is true, so a new binding that skips this check will act
    // differently from the rest whenever that flag is set.
    if (m.e()) {
        m.h(factory)
    }
    g8.e_2(m, factory)

    val def2 = p_2 { a: p8.b_2, b: m8.a_2 -> createPolicyChecker(a, b) }
    val q2: n8.c_2 = o8.c_2.e.a()
    val bd2 =
        g8.b_2(
            q2,
            WalletPoliciesUseCases::class,
            null,
            def2,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory2 = i8.f_2(bd2)
    m.f(factory2)
    if (m.e()) {
        m.h(factory2)
    }
    g8.e_2(m, factory2)
}

/**
 * The argument order must match the FundTransferUseCases constructor: amount validation, mobile
 * number check, balance, polling list, list, then signed transfer. Every one of these types is
 * bound in walletDomainModule, not in this module.
 */
private fun createTransferViewModel(
    s: p8.b_2,
    p: m8.a_2,
): FundTransferUseCases =
    FundTransferUseCases(
        s.f(
            AmountValidationUseCase::class,
            null,
            null,
        ),
        s.f(
            MobileNoValidateUseCase::class,
            null,
            null,
        ),
        s.f(
            GetWalletBalanceUseCase::class,
            null,
            null,
        ),
        s.f(
            PollingTransferListUseCase::class,
            null,
            null,
        ),
        s.f(
            TransferListUseCase::class,
            null,
            null,
        ),
        s.f(
            SignedTransferUseCase::class,
            null,
            null,
        ),
    )

/**
 * Passes the privacy policy first and the terms second; both types share a dependency kind, so a
 * swap would still compile if the constructor takes matching types.
 */
private fun createPolicyChecker(
    s: p8.b_2,
    p: m8.a_2,
): WalletPoliciesUseCases =
    WalletPoliciesUseCases(
        s.f(
            GetPrivacyPolicyUseCase::class,
            null,
            null,
        ),
        s.f(
            GetTermsAndConditionsUseCase::class,
            null,
            null,
        ),
    )

/**
 * Registration order does not follow dependency order, as in SignedTransferUseCase being added
 * before the three use cases it needs. Instances are built lazily on first lookup, so only the
 * presence of each binding matters, not its order.
 */
private fun buildWalletDomainModule(m: k8.a_2) {
    val q: n8.c_2 = o8.c_2.e.a()
    val def: p_2<p8.b_2, m8.a_2, BalanceUseCases> =
        p_2 { scope, params ->
            createBalanceWithPreferences(scope, params)
        }
    val bd =
        g8.b_2(
            q,
            BalanceUseCases::class,
            null,
            def,
            g8.d_2.Singleton,
            emptyList(),
        )
    // The name differs from the other blocks, but the steps are the same.
    val that = i8.f_2(bd)
    m.f(that)
    if (m.e()) {
        m.h(that)
    }
    g8.e_2(m, that)

    val def2 = p_2 { a: p8.b_2, b: m8.a_2 -> createBalanceUseCase(a, b) }
    val q2: n8.c_2 = o8.c_2.e.a()
    val bd2 =
        g8.b_2(
            q2,
            GetWalletBalanceUseCase::class,
            null,
            def2,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory2 = i8.f_2(bd2)
    m.f(factory2)
    if (m.e()) {
        m.h(factory2)
    }
    g8.e_2(m, factory2)

    val def3 = p_2 { scope: p8.b_2, params: m8.a_2 -> createAccountLinker(scope, params) }
    // The qualifier comes straight from o8.c_2.e.a() with no local variable, unlike the other
    // blocks; the value passed is the same call.
    val bd3 =
        g8.b_2(
            o8.c_2.e.a(),
            AccountLinker::class,
            null,
            def3,
            g8.d_2.Singleton,
            emptyList(),
        )
    val f3 = i8.f_2(bd3)
    m.f(f3)
    if (m.e()) {
        m.h(f3)
    }
    g8.e_2(m, f3)

    val def4 = p_2 { a: p8.b_2, b: m8.a_2 -> createWalletAccountUseCase(a, b) }
    val q4: n8.c_2 = o8.c_2.e.a()
    val bd4 =
        g8.b_2(
            q4,
            AmountValidationUseCase::class,
            null,
            def4,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory4 = i8.f_2(bd4)
    m.f(factory4)
    if (m.e()) {
        m.h(factory4)
    }
    g8.e_2(m, factory4)

    val def5 = p_2 { a: p8.b_2, b: m8.a_2 -> createGeneralHelper(a, b) }
    val q5: n8.c_2 = o8.c_2.e.a()
    val bd5 =
        g8.b_2(
            q5,
            MobileNoValidateUseCase::class,
            null,
            def5,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory5 = i8.f_2(bd5)
    m.f(factory5)
    if (m.e()) {
        m.h(factory5)
    }
    g8.e_2(m, factory5)

    val def6 = p_2 { a: p8.b_2, b: m8.a_2 -> createBalanceHelper(a, b) }
    val q6: n8.c_2 = o8.c_2.e.a()
    val bd6 =
        g8.b_2(
            q6,
            TransferValidator::class,
            null,
            def6,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory6 = i8.f_2(bd6)
    m.f(factory6)
    if (m.e()) {
        m.h(factory6)
    }
    g8.e_2(m, factory6)

    val def7 = p_2 { a: p8.b_2, b: m8.a_2 -> createWalletPolicy(a, b) }
    val q7: n8.c_2 = o8.c_2.e.a()
    val bd7 =
        g8.b_2(
            q7,
            GetTermsAndConditionsUseCase::class,
            null,
            def7,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory7 = i8.f_2(bd7)
    m.f(factory7)
    if (m.e()) {
        m.h(factory7)
    }
    g8.e_2(m, factory7)

    val def8 = p_2 { a: p8.b_2, b: m8.a_2 -> createAccountPolicy(a, b) }
    val q8: n8.c_2 = o8.c_2.e.a()
    val bd8 =
        g8.b_2(
            q8,
            GetPrivacyPolicyUseCase::class,
            null,
            def8,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory8 = i8.f_2(bd8)
    m.f(factory8)
    if (m.e()) {
        m.h(factory8)
    }
    g8.e_2(m, factory8)

    val def9 = p_2 { a: p8.b_2, b: m8.a_2 -> createTransferQuery(a, b) }
    val q9: n8.c_2 = o8.c_2.e.a()
    val bd9 =
        g8.b_2(
            q9,
            PollingTransferListUseCase::class,
            null,
            def9,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory9 = i8.f_2(bd9)
    m.f(factory9)
    if (m.e()) {
        m.h(factory9)
    }
    g8.e_2(m, factory9)

    val def10 = p_2 { a: p8.b_2, b: m8.a_2 -> createTransferCommand(a, b) }
    val q10: n8.c_2 = o8.c_2.e.a()
    val bd10 =
        g8.b_2(
            q10,
            TransferListUseCase::class,
            null,
            def10,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory10 = i8.f_2(bd10)
    m.f(factory10)
    if (m.e()) {
        m.h(factory10)
    }
    g8.e_2(m, factory10)

    // SignedTransferUseCase is bound before its three dependencies (lines 492 to 544); it resolves
    // as long as they exist when it is first requested.
    val def11 = p_2 { a: p8.b_2, b: m8.a_2 -> createTransferUseCase(a, b) }
    val q11: n8.c_2 = o8.c_2.e.a()
    val bd11 =
        g8.b_2(
            q11,
            SignedTransferUseCase::class,
            null,
            def11,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory11 = i8.f_2(bd11)
    m.f(factory11)
    if (m.e()) {
        m.h(factory11)
    }
    g8.e_2(m, factory11)

    val def12 = p_2 { a: p8.b_2, b: m8.a_2 -> createAccountTransfer(a, b) }
    val q12: n8.c_2 = o8.c_2.e.a()
    val bd12 =
        g8.b_2(
            q12,
            WalletTransferUseCase::class,
            null,
            def12,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory12 = i8.f_2(bd12)
    m.f(factory12)
    if (m.e()) {
        m.h(factory12)
    }
    g8.e_2(m, factory12)

    val def13 = p_2 { a: p8.b_2, b: m8.a_2 -> createTransferRepositoryAdapter(a, b) }
    val q13: n8.c_2 = o8.c_2.e.a()
    val bd13 =
        g8.b_2(
            q13,
            InitializeTransferUseCase::class,
            null,
            def13,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory13 = i8.f_2(bd13)
    m.f(factory13)
    if (m.e()) {
        m.h(factory13)
    }
    g8.e_2(m, factory13)

    val def14 = p_2 { a: p8.b_2, b: m8.a_2 -> createTransferInteractor(a, b) }
    val q14: n8.c_2 = o8.c_2.e.a()
    val bd14 =
        g8.b_2(
            q14,
            AuthorizeTransferUseCase::class,
            null,
            def14,
            g8.d_2.Singleton,
            emptyList(),
        )
    val factory14 = i8.f_2(bd14)
    m.f(factory14)
    if (m.e()) {
        m.h(factory14)
    }
    g8.e_2(m, factory14)
}

/**
 * Needs HomePreferences, which is not bound in either module here, so the module that provides it
 * must be loaded as well.
 */
private fun createBalanceWithPreferences(
    s: p8.b_2,
    p: m8.a_2,
): BalanceUseCases =
    BalanceUseCases(
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
        s.f(
            HomePreferences::class,
            null,
            null,
        ),
    )

private fun createBalanceUseCase(
    s: p8.b_2,
    p: m8.a_2,
): GetWalletBalanceUseCase =
    GetWalletBalanceUseCase(
        s.f(
            com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository::class,
            null,
            null,
        ),
    )
