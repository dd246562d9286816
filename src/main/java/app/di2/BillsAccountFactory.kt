package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.billspayment.account.BillsPaymentViewModel
import i7.p_2
import login.LoginRepository
import app.config.a_2
import p8.b_2
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class BillsAccountFactory : p_2 {




    /**
     * Both casts are unchecked; mismatched arguments fail here first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // Six dependencies are resolved in written order, so an exception from one lookup leaves
        // the later repositories unrequested. The view model receives nothing from params; its
        // whole setup comes from scope lookups by class.
        return BillsPaymentViewModel(
            billsPreferences = scope.f(
                BillsPreferences::class, null, null),
            accountRepository = scope.f(
                AccountRepository::class, null, null),
            loginRepository = scope.f(
                LoginRepository::class, null, null),
            billsRepository = scope.f(
                BillsRepository::class, null, null),
            paymentRepository = scope.f(
                PaymentRepository::class, null, null),
            walletRepository = scope.f(
                WalletRepository::class, null, null))
    }


}
