/*
 * Creates a RegisterViewModel whose repository parameter receives the RegistrationRepository
 * resolved from the Koin scope, so each call yields a new view model.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.registration.register.RegisterViewModel
import org.koin.core.scope.Scope

object RegisterFormFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): RegisterViewModel =
        RegisterViewModel(
            repository = factory.get<RegistrationRepository>(),
        )
}
