package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.ui.screen.wallet.payment.PaymentViewModel
import i7.p_2
import login.LoginRepository
import app.config.a_2
import p8.b_2
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class WalletPaymentFactory : p_2 {




    /**
     * Unchecked casts: a null or wrongly typed first argument throws here, before any repository
     * is resolved.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // Dependencies are resolved in argument order; if one lookup throws, later ones are never
        // requested.
        return PaymentViewModel(
            accountRepository = scope.f(
                AccountRepository::class, null, null),
            loginRepository = scope.f(
                LoginRepository::class, null, null),
            walletRepository = scope.f(
                WalletRepository::class, null, null))
    }


}
