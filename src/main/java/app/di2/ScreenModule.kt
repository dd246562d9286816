package app.di2

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The screens' view models, each built by its factory in this package, so that koinViewModel() finds it.
val screenModule: Module = module {
    // [screens-auth]
    // [screens-registration]
    // [screens-dashboard]
    // [screens-account]
    // [screens-shopping-browse]
    // [screens-shopping-order]
    // [screens-wallet]
    // [screens-services]
    // [screens-membership]
}
