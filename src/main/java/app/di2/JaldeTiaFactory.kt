package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaViewModel
import i7.p_2
import app.config.a_2
import p8.b_2
import profile.ProfileSource
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class JaldeTiaFactory : p_2 {




    /**
     * Casts fail fast with ClassCastException when the arguments are not b_2 and a_2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // Seven dependencies are resolved in argument order; a failing lookup stops construction
        // and leaves later ones unrequested. params is never consulted, so every instance is built
        // only from what scope provides.
        return JaldeTiaViewModel(
            preferences = scope.f(
                JaldeTiaPreferences::class, null, null),
            accountRepository = scope.f(
                AccountRepository::class, null, null),
            jaldeTiaRepository = scope.f(
                JaldeTiaRepository::class, null, null),
            paymentRepository = scope.f(
                PaymentRepository::class, null, null),
            walletRepository = scope.f(
                WalletRepository::class, null, null),
            membershipRepository = scope.f(
                MembershipRepository::class, null, null),
            profileSource = scope.f(
                ProfileSource::class, null, null))
    }


}
