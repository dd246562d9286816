/*
 * Serves product data from three sources: request helpers built around the shared HttpClient, a
 * preferences DataStore, and a local query cache of product categories. The DataStore holds the
 * selected category, sub-category and category class, plus one encrypted preview ProductItem.
 * Network methods pass the client and parameters to their helpers and return the resulting Flow.
 * Each preference save writes the key that its matching observe method reads. The preview item is
 * serialized to JSON and encrypted on save, then decrypted and decoded on read.
 */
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
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import io.ktor.client.HttpClient
import com.bridetix.puregold.shared.global.data.model.response.products.GetFeaturedCategoryProductsResponse
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.io.IOException

/**
 * Keeps no mutable state of its own; every stored value lives in the DataStore or the query cache,
 * so it is read back from there on each call.
 */
class ProductRepositoryImpl(
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
    private val httpClient: HttpClient,
    private val shoppingProductQueries: ProductCategoryQueries,
) : ProductRepository {

    /**
     * All four keys share one preferences store: three hold plain selection strings, while
     * previewKey holds the encrypted JSON of a single ProductItem.
     */
    internal object ProductPreferenceKeys {
        val previewKey = stringPreferencesKey("product_preview_key")
        val categoryKey = stringPreferencesKey("product_category_key")
        val subCategoryKey = stringPreferencesKey("product_sub_category_key")
        val categoryClassKey = stringPreferencesKey("product_category_class_key")
    }

    /**
     * The helper is built and invoked inside the flow builder, so no request object exists until
     * collection, and each collection starts afresh; emitAll forwards everything the helper's flow
     * emits.
     */
    override fun getSuggestedItems(
        body: GetSuggestedItemsParams
    ): Flow<ApiResult<BaseResponse<List<ProductItem>>>> =
        flow { emitAll(GetSuggestedItemsFlow(httpClient, body)()) }

    /**
     * Returned directly, unlike its neighbours, so the helper object itself is the Flow and is
     * created as soon as this method is called.
     */
    override fun getCategoryClassList(
        body: GetCategoryClassListParams
    ) : Flow<ApiResult<BaseResponse<List<GetCategoryClassResponse>>>> =
        GetCategoryClassSafeRequest(httpClient, body)

    /**
     * The helper is created and invoked when this method is called, not when the returned flow is
     * collected.
     */
    override fun getFeaturedCategoryProducts(
        body: GetFeaturedCategoryProductParams
    ): Flow<ApiResult<BaseResponse<GetFeaturedCategoryProductsResponse>>> =
        GetFeaturedCategoryProductsFlow(httpClient, body)()

    override fun getCategoryClass(
        body: GetCategoryClassParams
    ): Flow<ApiResult<BaseResponse<GetCategoryClassResponse>>> =
        flow { getCategoryClassFlow(httpClient, body) }

    override fun getSubCategory(
        body: GetSubCategoryParams
    ): Flow<ApiResult<BaseResponse<List<GetSubCategoryResponse>>>> =
        flow { subCategoryFetch(httpClient, body) }

    override fun getFeaturedCategory(
        body: GetFeaturedCategoryParams
    ): Flow<ApiResult<BaseResponse<List<GetFeaturedCategoryResponse>>>> =
        flow { GetFeaturedCategoryContinuation(httpClient, body) }

    /**
     * The builder's own collector is passed in, so whatever the fetcher emits goes straight to
     * this flow's subscriber.
     */
    override fun getCategory(
        body: GetCategoryParams
    ): Flow<ApiResult<BaseResponse<List<GetProductCategoryResponse>>>> =
        flow { ProductCategoryFetcher(httpClient, body)(this) }

    override fun searchProducts(
        page: Int,
        pageSize: Int,
        body: SearchProductParams
    ): Flow<ApiResult<BaseResponse<List<ProductItem>>>> =
        flow { productSearch(httpClient, page, pageSize, body) }

    /**
     * Reads the sub-category preference, which saveSelectedSubCategory writes.
     */
    override fun observeSelectedSubCategory(): Flow<String> =
        dataStore.data
        .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { preferences ->
            preferences[ProductPreferenceKeys.subCategoryKey] ?: ""
        }

    /**
     * Reads the category-class preference, which saveSelectedCategoryClass writes.
     */
    override fun observeSelectedCategoryClass(): Flow<String> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                preferences[ProductPreferenceKeys.categoryClassKey] ?: ""
            }

    /**
     * Reads the category preference, which saveSelectedCategory writes.
     */
    override fun observeSelectedCategory(): Flow<String> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                preferences[ProductPreferenceKeys.categoryKey] ?: ""
            }

    /**
     * edit applies the change as one atomic write, after which observeSelectedCategoryClass emits
     * the new value; saving an empty string reads back the same as never saving, because an absent
     * key also maps to "".
     */
    override suspend fun saveSelectedCategoryClass(value: String) {
        dataStore.edit { it[ProductPreferenceKeys.categoryClassKey] = value }
    }

    /**
     * Atomic write that observeSelectedCategory picks up; an empty value is indistinguishable from
     * an unset key.
     */
    override suspend fun saveSelectedCategory(value: String) {
        dataStore.edit { it[ProductPreferenceKeys.categoryKey] = value }
    }

    /**
     * Atomic write that observeSelectedSubCategory picks up; an empty value is indistinguishable
     * from an unset key.
     */
    override suspend fun saveSelectedSubCategory(value: String) {
        dataStore.edit { it[ProductPreferenceKeys.subCategoryKey] = value }
    }

    /**
     * Yields null when nothing is stored. An IOException while reading is treated as an empty
     * store, so it also yields null, while any other read error is rethrown to the collector.
     */
    override fun getCategories(): Flow<ProductItem?> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { data ->
                val encoded = data[ProductPreferenceKeys.previewKey] ?: ""
                // A null from decrypt becomes an empty string, so a failed decryption and a
                // missing key both leave decrypted empty.
                val decrypted = if (encoded.isNotEmpty()) {
                    cryptoManager.decrypt(encoded) ?: ""
                } else ""
                // The stored item is encrypted; when decryption yields nothing the raw value is parsed instead
                val decodedItem = if (encoded.isEmpty()) {
                    null
                } else if (decrypted.isEmpty()) {
                    // Handles a stored value that does not decrypt by parsing the stored text as
                    // plain JSON; if that also fails, runCatching turns the error into null
                    // instead of ending the flow.
                    runCatching { json.decodeFromString(ProductItem.serializer().nullable, encoded) }.getOrNull()
                } else {
                    // Not wrapped in runCatching, so malformed decrypted JSON throws out of map,
                    // and the catch above sits upstream and does not handle it. A stored JSON null
                    // decodes to null through the nullable serializer.
                    json.decodeFromString(ProductItem.serializer().nullable, decrypted)
                }
                decodedItem
            }

    override suspend fun saveProductItem(item: ProductItem) {
        dataStore.edit { prefs ->
            val encrypted = cryptoManager.encrypt(json.encodeToString(ProductItem.serializer(), item))
            prefs[ProductPreferenceKeys.previewKey] = encrypted
        }
    }

    /**
     * The queries' inserts suspend, so they run one by one outside a transaction. Categories without a ranking are skipped, since the ranking is the lookup key for the
     * existence check; a ranking already cached is not updated.
     */
    override suspend fun saveProducts(items: List<*>) {
        // Elements of any other type are dropped without error, so a mixed list saves only its
        // category responses.
        items.filterIsInstance<GetProductCategoryResponse>().forEach { response ->
            val ranking = response.ranking?.toLong() ?: return@forEach
            // Each check runs after the previous item's insert, so a second item with the same
            // ranking in one list is skipped as well.
            if (shoppingProductQueries.checkCategoryIfExist(ranking).executeAsList().isEmpty()) {
                shoppingProductQueries.insertCategory(
                    ranking = ranking,
                    bannerImageUrl = response.bannerImageUrl,
                    category = response.category,
                    image = response.image,
                )
            }
        }
    }

}
