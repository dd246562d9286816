/*
 * Declares the cache database as a SQLDelight Transacter that exposes seven query groups, one for
 * each cached data set. Callers get an instance from create, passing a platform SqlDriver, and get
 * the table schema from schema. Both functions delegate to generated extension functions on this
 * interface's KClass.
 */
package app.cache

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.composeApp.cacheDatabase
import com.bridetix.puregold.composeApp.schema

internal interface CacheDatabase : Transacter {
    companion object {
        fun schema() = CacheDatabase::class.schema()

        fun create(driver: SqlDriver): CacheDatabase =
            CacheDatabase::class.cacheDatabase(driver)
    }

    /**
     * The interface extends Transacter, so calls across several of these query groups can run
     * inside one transaction.
     */
    val itemCartManagementQueries: ItemCartManagementQueries

    val productQueries: ProductQueries

    val shippingAddressQueries: ShippingAddressQueries

    val productCategoryQueries: ProductCategoryQueries

    val favoriteBillerQueries: FavoriteBillerQueries

    val fundTransferRecipientQueries: FundTransferRecipientQueries

    val walletManagementQueries: WalletManagementQueries
}
