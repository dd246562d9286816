/*
 * Serves shipping addresses from a local SQLDelight table as reactive flows, and from HTTP calls
 * through Ktor wrapped in cold flows. The cached reads re-query whenever the table changes and map
 * rows on Dispatchers.IO. The network methods pass the HTTP client, and sometimes the flow
 * collector, to helper callables that make the request.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.bridetix.puregold.cache.ShippingAddress
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class AddressRepositoryImpl(
    private val httpClient: HttpClient,
    private val addressQueries: ShippingAddressQueries,
    val database: ShippingAddressQueries,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : AddressRepository {
    /**
     * Emits every cached address as a list and emits again after each table change; an empty table
     * gives an empty list.
     */
    override fun observeSelectedAddress(): Flow<List<ShippingAddress>> =
        database
            .getAllShippingAddresses()
            .asFlow()
            .mapToList(Dispatchers.IO)

    /**
     * Emits null while no row has this id, then the row once one exists.
     */
    override fun observeAddress(addressId: Long): Flow<ShippingAddress?> =
        database
            .getShippingAddressById(addressId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)

    /**
     * The request runs only when the flow is collected, and runs again on each new collection; the
     * helper receives the collector so it can emit.
     */
    override fun addShippingAddress(body: AddShippingAddressParams) =
        flow { AddShippingAddressFlow(httpClient, body)(this) }

    override fun removeShippingAddress(body: RemoveShippingAddressParams) =
        flow { removeShippingAddress(httpClient, body) }

    override fun observeAddresses() =
        flow { GetShippingAddressLambda(httpClient)(this) }

    override suspend fun saveAddresses(addresses: List<GetShippingAddressResponse>) {
        InsertMissingAddresses(addresses, this)()
    }

    /**
     * Deletes all rows at once, after which flows from the cached queries above emit empty
     * results.
     */
    override suspend fun clearAddresses() {
        database.deleteAllShippingAddresses()
    }

    override fun observeAddressCount() =
        flow { fetchProvinces(httpClient) }

    /**
     * The province code is passed to the fetcher unchanged, and no request is made until the flow
     * is collected.
     */
    override fun observeDefaultAddress(provinceCode: String) =
        flow { ProvinceCitiesFetcher(httpClient, provinceCode)(this) }

    override fun observeAddressById(cityCode: String) =
        flow { fetchBarangaysByCity(httpClient, cityCode) }
}
