package app.di2

import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ForgotPasswordViewModel
import i7.p_2
import login.LoginRepository
import app.config.a_2
import p8.b_2

class ForgotPasswordFactory : p_2 {




    /**
     * Throws ClassCastException when the arguments are not b_2 and a_2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Only LoginRepository is pulled from scope; params is ignored.
     */
    fun create(scope: b_2,params: a_2): Any {
        return ForgotPasswordViewModel(loginRepository =
        scope.f(LoginRepository::class,
            null, null))
    }


}
