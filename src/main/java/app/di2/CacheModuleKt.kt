/*
 * Registers a Koin module that opens the SQLDelight cache database on Android and makes its query
 * objects injectable. The driver singleton is built from the generated schema. The database
 * singleton is created from that driver through get(). Each query singleton reads its property off
 * that one shared database, so all of them use the same driver and the same "cache.db" file. Koin
 * singles are created lazily by default, so nothing is opened until the first query object or the
 * database is requested.
 */
package app.di2

import app.cache.CacheDatabase
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.cache.WalletManagementQueries
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val cacheModule =
    module { declareCacheDefinitions() }

// The database is a singleton; each query object is taken from it.
private fun Module.declareCacheDefinitions() {
    single<SqlDriver> {
        // The schema is wrapped with synchronous() because AndroidSqliteDriver takes a synchronous
        // schema, which it uses to create or migrate "cache.db". androidContext() only works once
        // a context has been bound to the Koin application, as KoinStarter does before loading
        // this module.
        AndroidSqliteDriver(CacheDatabase.schema().synchronous(), androidContext(), "cache.db")
    }
    single<CacheDatabase> {
        // get() resolves the SqlDriver singleton declared just above.
        CacheDatabase.create(get())
    }
    single<WalletManagementQueries> {
        get<CacheDatabase>()
            .walletManagementQueries
    }
    single<ProductCategoryQueries> {
        get<CacheDatabase>()
            .productCategoryQueries
    }
    single<ProductQueries> {
        get<CacheDatabase>()
            .productQueries
    }
    single<ShippingAddressQueries> {
        get<CacheDatabase>()
            .shippingAddressQueries
    }
    single<ItemCartManagementQueries> {
        get<CacheDatabase>()
            .itemCartManagementQueries
    }
    single<FavoriteBillerQueries> {
        get<CacheDatabase>().favoriteBillerQueries
    }
    single<FundTransferRecipientQueries> {
        get<CacheDatabase>()
            .fundTransferRecipientQueries
    }
}

/**
 * This is the only way to reach the private module, and every call returns the same Module
 * instance.
 */
fun getCacheModule(): Module = cacheModule
