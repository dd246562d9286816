package com.bridetix.puregold.shared.global.data.repository.shopping.product

import crypto.CryptoManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassListParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryProductParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetSubCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetSuggestedItemsParams
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.io.IOException

class ProductRepositoryImpl(
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
    private val httpClient: HttpClient,
    private val shoppingProductQueries: ProductCategoryQueries,
) : ProductRepository {

    /**
     * Each key is shared between exactly one writer and one reader in this class, so renaming a
     * key string orphans values already stored on devices.
     */
    private object ProductPreferenceKeys {
        val previewKey = stringPreferencesKey("product_preview_key")
        val categoryKey = stringPreferencesKey("product_category_key")
        val subCategoryKey = stringPreferencesKey("product_sub_category_key")
        val categoryClassKey = stringPreferencesKey("product_category_class_key")
    }

    override fun getSuggestedItems(
        body: GetSuggestedItemsParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getWishlist(httpClient, body)) }

    override fun getCategoryClassList(
        body: GetCategoryClassListParams
    ) : Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getCategoryClassListRequest(httpClient, body)) }

    override fun getFeaturedCategoryProducts(
        body: GetFeaturedCategoryProductParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getFeaturedCategoryProducts(httpClient, body)) }

    override fun getCategoryClass(
        body: GetCategoryClassParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getCategoryClass(httpClient, body)) }

    override fun getSubCategory(
        body: GetSubCategoryParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getSubCategory(httpClient, body)) }

    override fun getFeaturedCategory(
        body: GetFeaturedCategoryParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getFeaturedCategory(httpClient, body)) }

    override fun getCategory(
        body: GetCategoryParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getCategory(httpClient, body)) }

    override fun searchProducts(
        page: Int,
        pageSize: Int,
        body: SearchProductParams
    ): Flow<Result<ApiResponse<ProductJsonBody<List<ProductItem>>>>> =
        flow { emit(getAllProducts(httpClient, page, pageSize, body)) }

    /**
     * Reads the sub-category preference despite the method name; getProductByBarcode is the only
     * writer shown for that key.
     */
    override fun getFeaturedCategories(): Flow<String> =
        dataStore.data
        .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { preferences ->
            preferences[ProductPreferenceKeys.subCategoryKey] ?: ""
        }

    /**
     * Reads the category-class preference, which getProductAvailability writes.
     */
    override fun getTopProducts(): Flow<String> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                preferences[ProductPreferenceKeys.categoryClassKey] ?: ""
            }

    /**
     * Reads the category preference, which getProductDetails writes.
     */
    override fun getBanners(): Flow<String> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                preferences[ProductPreferenceKeys.categoryKey] ?: ""
            }

    /**
     * Despite the name, this only stores the barcode under the category-class key and returns
     * nothing.
     */
    override suspend fun getProductAvailability(barcode: String) {
        dataStore.edit { it[ProductPreferenceKeys.categoryClassKey] = barcode }
    }

    override suspend fun getProductDetails(barcode: String) {
        dataStore.edit { it[ProductPreferenceKeys.categoryKey] = barcode }
    }

    override suspend fun getProductByBarcode(barcode: String) {
        dataStore.edit { it[ProductPreferenceKeys.subCategoryKey] = barcode }
    }

    override fun getCategories(): Flow<ProductItem?> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { data ->
                val encoded = data[ProductPreferenceKeys.previewKey] ?: ""
                // Decryption is skipped for an empty stored value, and a null decrypt result
                // becomes "" so it can fall through to the raw-parse branch below.
                val decrypted = if (encoded.isNotEmpty()) {
                    cryptoManager.decrypt(encoded) ?: ""
                } else ""
                // The stored item is encrypted; when decryption yields nothing the raw value is parsed instead
                val decodedItem = if (encoded.isEmpty()) {
                    null
                } else if (decrypted.isEmpty()) {
                    json.decodeFromString(ProductItem.serializer().nullable, encoded)
                } else {
                    json.decodeFromString(ProductItem.serializer().nullable, decrypted)
                }
                decodedItem
            }

    /**
     * The item is serialized and encrypted inside the edit block, so the write is skipped if
     * encryption throws.
     */
    override suspend fun saveProductItem(item: ProductItem) {
        dataStore.edit { prefs ->
            val encrypted = cryptoManager.encrypt(json.encodeToString(ProductItem.serializer(), item))
            prefs[ProductPreferenceKeys.previewKey] = encrypted
        }
    }

    /**
     * All inserts run in one transaction, so a failure part way leaves none of this batch written.
     */
    override suspend fun saveProducts(items: List<ProductItem>) {
        shoppingProductQueries.transaction {
            // The list position becomes the sort value, e.g. the third item gets sort 2, so
            // callers must pass items in display order.
            items.forEachIndexed { index, category ->
                shoppingProductQueries.insertCategory(
                    id = category.id,
                    name = category.name,
                    imagePath = category.imagePath.toString(),
                    updatedAt = category.updatedAt.toLocalDateTime(TimeZone.currentSystemDefault()).formatDate(),
                    sort = index.toLong()
                )
            }
        }
    }

}
