/*
 * Registers the wallet use cases with Koin. Five are factories, so each lookup builds a new
 * instance, while CreateWalletUseCases is a single that pulls its three parts from those
 * factories. Every provider resolves its constructor arguments by type from the Scope it is given,
 * so the repository types must be bound in some loaded module or lookup fails.
 */
package app.wallet.di

import com.bridetix.puregold.shared.global.domain.usecase.wallet.auth.AuthenticatePinUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.CreateWallet
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.CreateWalletUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.ValidatePinUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.ValidateConfirmPinUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.update.ChangeWalletPinUseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val walletModule = module {
    factory<CreateWallet> { provideCreateWallet(this) }
    factory<ChangeWalletPinUseCase> { provideWalletUpdateUseCase(this) }
    factory<AuthenticatePinUseCase> { provideWalletAuthUseCase(this) }
    factory<ValidateConfirmPinUseCase> { provideValidateConfirmPinUseCase(this) }
    factory<ValidatePinUseCase> { provideValidatePinUseCase(this) }
    // Singleton built once from factory-bound pieces, so the CreateWallet,
    // ValidateConfirmPinUseCase and ValidatePinUseCase it holds are created once and shared across
    // all callers for the app's lifetime.
    single<CreateWalletUseCases> { provideCreateWalletUseCases(this) }
}

/**
 * Each repo argument is resolved by its parameter's declared type.
 */
private fun provideCreateWallet(
    scope: Scope,
): CreateWallet =
    CreateWallet(
        accountRepo = scope.get(),
        loginRepo = scope.get(),
        walletRepo = scope.get(),
    )

/**
 * Needs only the wallet repository.
 */
private fun provideWalletUpdateUseCase(scope: Scope): ChangeWalletPinUseCase = ChangeWalletPinUseCase(walletRepo = scope.get())

/**
 * Takes the same three repositories as CreateWallet, resolved afresh on each injection.
 */
private fun provideWalletAuthUseCase(
    scope: Scope,
): AuthenticatePinUseCase =
    AuthenticatePinUseCase(
        accountRepo = scope.get(),
        loginRepo = scope.get(),
        walletRepo = scope.get(),
    )

/**
 * The scope goes unused because this use case has no dependencies.
 */
private fun provideValidateConfirmPinUseCase(scope: Scope): ValidateConfirmPinUseCase = ValidateConfirmPinUseCase()

private fun provideValidatePinUseCase(scope: Scope): ValidatePinUseCase = ValidatePinUseCase()

/**
 * Runs only once, because the binding is single; each scope.get() is typed by its parameter and
 * hits a factory above.
 */
private fun provideCreateWalletUseCases(
    scope: Scope,
): CreateWalletUseCases =
    CreateWalletUseCases(
        createWallet = scope.get(),
        validatePin = scope.get(),
        validateConfirmPin = scope.get(),
    )
