package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.registration.register.RegisterViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds a RegisterViewModel around the scope's RegistrationRepository; the parameters holder is
 * not consulted.
 */
object RegisterFormFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Resolution fails here if no RegistrationRepository is bound in the scope.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): RegisterViewModel =
        RegisterViewModel(
            registrationRepository = factory.get<RegistrationRepository>(),
        )
}
