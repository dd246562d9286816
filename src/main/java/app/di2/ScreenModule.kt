/*
 * Registers every screen's view model with Koin. In each definition, this is the Koin scope and it
 * holds the parameters the caller passed; both go to a factory that builds the view model, mostly
 * by constructing the factory and then invoking it. The as cast fixes the type Koin registers the
 * definition under, because viewModel infers that type from the lambda's result. Definitions
 * without a cast register under whatever type their factory returns. A cast is checked when the
 * definition runs, so a factory that returns a different class fails with ClassCastException the
 * first time that view model is requested.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.address.add.AddAddressViewModel
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ForgotPasswordViewModel
import com.bridetix.puregold.shared.ui.screen.common.mobileno.MobileNumberViewModel
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.OtpMobileViewModel
import com.bridetix.puregold.shared.ui.screen.onboarding.OnboardingViewModel

// The screens' view models, each built by its factory in this package, so that koinViewModel() finds it.
val screenModule: Module = module {
    // The second pair of parentheses invokes the new factory object. With no cast, the registered
    // type is whatever that call returns.
    viewModel { MainFactory()(this, it) }
    // The result is cast to the imported OnboardingViewModel, which is then the type koinViewModel
    // must ask for.
    viewModel { OnboardingFactory()(this, it) as OnboardingViewModel }
    viewModel { ForgotPasswordFactory()(this, it) as ForgotPasswordViewModel }
    viewModel { MobileOtpFactory()(this, it) as OtpMobileViewModel }
    // This is the imported MobileNumberViewModel from common.mobileno; the auth.mobile class with
    // the same simple name is registered separately, fully qualified, further down.
    viewModel { MobileNumberFactory()(this, it) as MobileNumberViewModel }
    viewModel { PasswordSetupFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.auth.password.setup.PasswordSetupViewModel }
    // The auth.pin PinViewModel. The common.pin class of the same name, built by WalletPinFactory,
    // is a different type.
    viewModel { PinFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.auth.pin.PinViewModel }
    // PasswordFactory is called with the scope and parameters in one step, rather than constructed
    // and then invoked like most factories here.
    viewModel { PasswordFactory(this, it) as com.bridetix.puregold.shared.ui.screen.auth.password.AuthPasswordViewModel }
    viewModel { SplashFactory(this, it) as com.bridetix.puregold.shared.ui.screen.splashscreen.SplashViewModel }
    // The auth.mobile MobileNumberViewModel is fully qualified because the simple name already
    // refers to the common.mobileno class imported above.
    viewModel { AuthFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.auth.mobile.MobileNumberViewModel }
    viewModel { BiometricsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.common.biometrics.BiometricViewModel }
    viewModel { PoliciesFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.policies.PoliciesViewModel }
    // WalletPinFactory is called in one step with the scope and parameters, and its result is cast
    // to the common.pin PinViewModel.
    viewModel { WalletPinFactory(this, it) as com.bridetix.puregold.shared.ui.screen.common.pin.PinViewModel }
    viewModel { EmailOtpFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.common.otp.email.EmailOtpViewModel }
    viewModel { RegistrationResultFactory()(this, it) }
    viewModel { OwnerAccountFactory(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner.AddOwnerIdViewModel }
    viewModel { OtherAccountFactory(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other.OtherIdViewModel }
    // No cast, so this registers under whatever RegisterFormFactory returns.
    viewModel { RegisterFormFactory(this, it) }
    viewModel { RegistrationOtpFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.registration.otp.RegistrationOtpViewModel }
    viewModel { KycFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.registration.kyc.KycViewModel }
    viewModel { PersonalInfoFactory(this, it) }
    viewModel { RegistrationOtherFactory()(this, it) }
    // The dashboard screens, including the account and support pages, start here.
    viewModel { DashboardFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.DashboardViewModel }
    viewModel { TransactionsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionsViewModel }
    viewModel { TransactionDetailFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailViewModel }
    viewModel { OrdersFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.orders.OrdersViewModel }
    viewModel { NotificationsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.notifications.NotificationViewModel }
    viewModel { NotificationPreviewFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview.CarouselAdDetailViewModel }
    viewModel { HomeFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.home.DashboardHomeViewModel }
    // AddressBookViewModel and AddAddressViewModel are imported, so their casts use the simple
    // names.
    viewModel { AddressListFactory(this, it) as AddressBookViewModel }
    viewModel { AddAddressFactory()(this, it) as AddAddressViewModel }
    viewModel { DashboardAccountFactory(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.AccountViewModel }
    viewModel { ProfileFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.ProfileViewModel }
    viewModel { DeactivateOtpFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp.DeactivateOtpViewModel }
    viewModel { AboutFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutViewModel }
    viewModel { SupportFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.support.AppSupportViewModel }
    viewModel { FaqFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq.FAQPreviewViewModel }
    // Shopping screens: promos, stores, products, categories, cart, checkout and orders.
    viewModel { PromoFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.promo.PromoItemsViewModel }
    viewModel { DeliveryFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.delivery.DeliveryGuidelineViewModel }
    viewModel { StoresFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.stores.StoreSelectionViewModel }
    viewModel { ProductSearchFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.product.search.ProductSearchViewModel }
    viewModel { ProductOverviewFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewViewModel }
    viewModel { CategorySubFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.SubCategoryViewModel }
    viewModel { CategoryClassificationFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassViewModel }
    viewModel { FlashDealsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel }
    viewModel { PureTreatsFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel }
    viewModel { PureTreatsPreviewFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel }
    viewModel { StoreCartFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.store.StoreDashboardViewModel }
    viewModel { StoreCategoryItemsFactory()(this, it) }
    // SelfCheckoutFactory takes the scope and parameters in a single call.
    viewModel { SelfCheckoutFactory(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ScanStoreCodeViewModel }
    viewModel { ShoppingCartFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.cart.CartViewModel }
    // CheckoutFactory is also called in one step, and its result is cast to CheckoutViewModel.
    viewModel { CheckoutFactory(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutViewModel }
    viewModel { ReorderFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderViewModel }
    viewModel { ShoppingOrderFactory()(this, it) }
    // Wallet screens: cash-in, payments, receiving and transfers.
    viewModel { CashInFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountViewModel }
    viewModel { ConfirmationFactory()(this, it) }
    viewModel { PlainReceiveFactory()(this, it) }
    viewModel { QrPaymentFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrViewModel }
    viewModel { QrCashInFactory()(this, it) }
    // The only definition that calls the factory's create method by name instead of invoking the
    // factory object.
    viewModel { WalletPaymentFactory().create(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.payment.PaymentViewModel }
    viewModel { ReceiveFactory()(this, it) }
    // The transfer view model comes from WalletTransferFactory, called with the scope and
    // parameters in one step.
    viewModel { WalletTransferFactory(this, it) as com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferViewModel }
    viewModel { PaymentPinFactory()(this, it) }
    viewModel { PWalletFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet.PWalletViewModel }
    // Bills payment and other service screens.
    viewModel { BillsCategoriesFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.services.billspayment.categories.BillsPaymentCategoriesViewModel }
    viewModel { BillersFactory()(this, it) }
    // The account step of bills payment; its categories and biller list are registered on the two
    // lines above.
    viewModel { BillsAccountFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.services.billspayment.account.BillsPaymentViewModel }
    viewModel { ReceiptFactory()(this, it) }
    viewModel { JaldeTiaFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaViewModel }
    // The payment step of the screen registered above. Both casts name their own class, so each
    // has its own key.
    viewModel { JaldeTiaPaymentFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentViewModel }
    // Membership screens. MembershipLinkFactory's result has no cast, so it is registered under
    // its own return type.
    viewModel { MembershipApplicationFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.membership.application.ApplyMembershipViewModel }
    viewModel { MembershipLinkFactory()(this, it) }
    viewModel { MembershipFactory()(this, it) as com.bridetix.puregold.shared.ui.screen.membership.LoyaltyCardViewModel }
}
