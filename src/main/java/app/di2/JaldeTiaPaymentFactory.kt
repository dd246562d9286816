package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class JaldeTiaPaymentFactory : p_2 {




    /**
     * Arguments are cast unchecked; a wrong type throws before any dependency is resolved.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Named arguments make the lookup order differ from the parameter declaration order; lookups
     * run in the order written, payment first, preferences last. params is unused.
     */
    fun create(scope: b_2,params: a_2): Any {
        return JaldeTiaPaymentViewModel(
            paymentRepository = scope.f(
                PaymentRepository::class, null, null),
            accountRepository = scope.f(
                AccountRepository::class, null, null),
            jaldeTiaRepository = scope.f(
                JaldeTiaRepository::class, null, null),
            preferences = scope.f(
                JaldeTiaPreferences::class, null, null))
    }


}
