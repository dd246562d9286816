package app.cache

import A1.d_2
import app.cash.sqldelight.k_2
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.composeApp.createFor
import com.bridetix.puregold.composeApp.schemaFor

/**
 * Both companion functions pass CacheDatabase::class, so the schema and the created instance come
 * from the same interface.
 */
internal interface CacheDatabase : k_2 {
    companion object {
        fun schema() = schemaFor(CacheDatabase::class)

        fun create(driver: d_2): CacheDatabase =
            createFor(CacheDatabase::class, driver)
    }

    /**
     * Each property's declared type, not its name, decides which query set it returns.
     */
    val sessions: ItemCartManagementQueries

    val carts: ProductQueries

    val orders: ShippingAddressQueries

    val pages: ProductCategoryQueries

    val cache: FavoriteBillerQueries

    val users: FundTransferRecipientQueries

    val accounts: WalletManagementQueries
}
