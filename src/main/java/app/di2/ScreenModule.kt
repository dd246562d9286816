package app.di2

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The screens' view models, each built by its factory in this package, so that koinViewModel() finds it.
val screenModule: Module = module {
    // [screens-auth]
    // [screens-registration]
    // [screens-dashboard]
    // [screens-account]
    // [screens-shopping-browse]
    viewModel { FlashDealsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel }
    viewModel { PureTreatsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel }
    viewModel { PureTreatsPreviewFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel }
    // [screens-shopping-order]
    // [screens-wallet]
    viewModel { CashInFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountViewModel }
    viewModel { ConfirmationFactory()(this, it) }
    viewModel { QrPaymentFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrViewModel }
    // [screens-services]
    // [screens-membership]
}
