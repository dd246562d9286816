/*
 * Wires a JaldeTiaViewModel from seven dependencies found in a Koin scope: its preferences, five
 * repositories and a ProfileSource. The typed invoke delegates to create, which makes one
 * unqualified lookup per constructor argument and returns the model as Any.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import contact.ProfileSource
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class JaldeTiaFactory : (Scope, ParametersHolder) -> Any {




    /**
     * Builds the view model from the scope; the parameters are not read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Lookups run in the order written, from JaldeTiaPreferences down to ProfileSource. If any
        // of the seven types has no definition, Koin throws at that point. Earlier lookups may
        // already have created their instances by then, yet no view model is returned.
        return JaldeTiaViewModel(
            preferences = scope.get(
                JaldeTiaPreferences::class, null, null),
            accountRepository = scope.get(
                AccountRepository::class, null, null),
            jaldeTiaRepository = scope.get(
                JaldeTiaRepository::class, null, null),
            paymentRepository = scope.get(
                PaymentRepository::class, null, null),
            walletRepository = scope.get(
                WalletRepository::class, null, null),
            membershipRepository = scope.get(
                MembershipRepository::class, null, null),
            profileSource = scope.get(
                ProfileSource::class, null, null))
    }


}
