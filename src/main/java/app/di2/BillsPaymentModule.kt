package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

// The bills payment screens' view models ([screens-services]: BillsCategoriesFactory, BillersFactory,
// BillsAccountFactory), registered here as they compile.
val billsPaymentModule: Module = module {
}
