/*
 * Declares store lookups that return flows, one listing all stores and one giving a single store's
 * details by id and code.
 */
package com.bridetix.puregold.shared.global.data.repository.store;

import kotlinx.coroutines.flow.f_2;

/**
 * Repository interface for store operations
 */
public interface StoreRepository {

    public f_2 getStores();
    public f_2 getStoreDetails(String storeId, String storeCode);
}
