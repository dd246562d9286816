/*
 * Copies shipping-address responses into the local database, adding a row only for addresses whose
 * shipping id finds no existing row. The invoke call walks the list in order and queries the
 * repository's database before each insert.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse

class InsertMissingAddresses(
    private val value: List<GetShippingAddressResponse>,
    private val repo: AddressRepositoryImpl
) {
    // Stores every address that is not yet cached under its shipping id.
    suspend operator fun invoke() {
        // Each address gets its own lookup and possible insert, with no shared transaction, and a
        // null shippingId is looked up as id 0.
        value.forEach { address ->
            val exists = repo.database.getShippingAddressById(address.shippingId?.toLong() ?: 0L).executeAsList().isNotEmpty()

            if (!exists) {
                // Numeric codes are turned into text with toString before they are stored, while
                // names and the other fields pass through unchanged.
                repo.database.insertShippingAddress(
                    shippingId = address.shippingId?.toLong(),
                    barangayCode = address.barangayCode.toString(),
                    barangayName = address.barangayName,
                    cityCode = address.cityCode.toString(),
                    cityName = address.cityName,
                    contactPerson = address.contactPerson,
                    houseNo = address.houseNo,
                    label = address.label,
                    mobileNo = address.mobileNo,
                    postalCode = address.postalCode.toString(),
                    provinceCode = address.provinceCode.toString(),
                    provinceName = address.provinceName,
                    street = address.street,
                    village = address.village,
                )
            }
        }
    }
}
