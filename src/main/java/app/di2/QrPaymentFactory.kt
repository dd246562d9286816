package app.di2

import com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrViewModel
import i7.p_2
import app.config.a_2
import p8.b_2
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class QrPaymentFactory : p_2 {




    /**
     * Wrong argument types fail at these casts with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * params is ignored; the view model depends only on WalletRepository from scope.
     */
    fun create(scope: b_2,params: a_2): Any {
        return PaymentGenerateQrViewModel(walletRepository =
        scope.f(WalletRepository::class,
            null, null))
    }


}
