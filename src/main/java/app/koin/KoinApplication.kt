package app.koin

/**
 * Starts an application through the default context, configured by [appDeclaration], and returns it.
 */
fun koinApplication(appDeclaration: d8.b_2.() -> Unit): d8.b_2 = t8.a_2.a().startKoin(appDeclaration)
