package com.bridetix.puregold.shared.global.data.repository.address

import O7.c_2
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.cash.sqldelight.coroutines.asFlow
import com.bridetix.puregold.cache.AddressQueries
import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AddressRepositoryImpl(
    private val httpClient: HttpClient,
    private val addressQueries: AddressQueries,
    private val database: AddressQueries,
    private val dataStore: DataStore<Preferences>,
    private val json: c_2,
) : AddressRepository {
    /**
     * This re-runs the query on every table change and emits the full list of shipping addresses,
     * or an empty list when none are stored.
     */
    override fun observeSelectedAddress() =
        database
            .getAllShippingAddresses()
            .asFlow()
            .map { it.executeAsList() }

    /**
     * This emits null when no row has the given id, for example after it is deleted during a later
     * sync.
     */
    override fun observeAddressById(addressId: Long) =
        database
            .getShippingAddressById(addressId)
            .asFlow()
            .map { it.executeAsOneOrNull() }

    /**
     * These calls return a flow, so each collection makes its own request.
     */
    override fun addShippingAddress(body: AddShippingAddressParams): Flow<BackendStatus<Unit>> =
        httpClient.callFlow {
            addShippingAddress(body)
        }

    override fun removeShippingAddress(body: RemoveShippingAddressParams): Flow<BackendStatus<Unit>> =
        httpClient.callFlow {
            removeShippingAddress(body)
        }

    override fun observeAddresses(): Flow<ResponseBody<List<AddressResponse>>> =
        httpClient.callFlow {
            getAddresses()
        }

    override suspend fun saveAddresses(addresses: List<AddressResponse>) {
        // The delete and the insert run in one transaction, so observers of the address queries
        // see the old set or the new set, never a half-synced one.
        database.transaction {
            val existing =
                database
                    .getAddresses()
                    .executeAsList()
                    .map { it.id }
                    .toSet()
            // Ids are compared as sets, so a duplicate id in the incoming list still counts once
            // when deciding deletions. With stored ids {1, 2, 3} and incoming {2, 4}, rows 1 and 3
            // are removed and only 4 is inserted.
            val incoming =
                addresses
                    .map { it.id }
                    .toSet()

            // Delete addresses that don't exist anymore
            existing
                .minus(incoming)
                .forEach { database.removeAddressById((it)) }

            // Only ids not already stored are inserted, so an address whose id is already present
            // keeps its stored fields and is not updated from the incoming list.
            addresses
                .filterNot { address -> address.id in existing }
                .forEach { address ->
                    database.insertAddress(
                        id = address.id,
                        isSelected = address.isSelected,
                        fullName = address.fullName,
                        cellphoneNumber = address.cellphoneNumber,
                        fullAddress = address.fullAddress,
                        street =
                            accountAddress(
                                addressId = address.id,
                                type = AddressType.street,
                                value = address.street,
                            ),
                        city =
                            accountAddress(
                                addressId = address.id,
                                type = AddressType.city,
                                value = address.city,
                            ),
                        state =
                            accountAddress(
                                addressId = address.id,
                                type = AddressType.state,
                                value = address.state,
                            ),
                        postalCode =
                            accountAddress(
                                addressId = address.id,
                                type = AddressType.postalCode,
                                value = address.postalCode,
                            ),
                    )
                }
        }
    }

    /**
     * Only local rows are removed here; the server keeps its addresses.
     */
    override suspend fun clearAddresses() {
        database.deleteAllShippingAddresses()
    }

    override fun observeAddressCount(): Flow<BackendStatus<List<ProvinceData>>> =
        httpClient.callFlow {
            getProvinces()
        }

    override fun observeAddress(provinceCode: String): Flow<BackendStatus<List<CityData>>> =
        httpClient.callFlow {
            getProvinceCities(provinceCode)
        }

    override fun observeDefaultAddress(cityCode: String): Flow<BackendStatus<List<BarangayData>>> =
        httpClient.callFlow {
            getCitiesBarangay(cityCode)
        }
}
