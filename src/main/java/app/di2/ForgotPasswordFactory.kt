/*
 * Creates a ForgotPasswordViewModel backed by the LoginRepository held in a Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ForgotPasswordViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ForgotPasswordFactory : (Any?, Any?) -> Any? {




    /**
     * Throws ClassCastException when the arguments are not a Scope and a ParametersHolder.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Only the scope is used and the ParametersHolder is ignored. A missing LoginRepository
        // definition makes Koin throw rather than yield a partly built model.
        return ForgotPasswordViewModel(repository =
        scope.get(LoginRepository::class,
            null, null))
    }


}
