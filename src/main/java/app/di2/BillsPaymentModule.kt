package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

// The bills payment screens' view models (BillsCategoriesFactory, BillersFactory, BillsAccountFactory)
// are registered in screenModule; this module stays empty because KoinStarter loads it.
val billsPaymentModule: Module = module {
}
