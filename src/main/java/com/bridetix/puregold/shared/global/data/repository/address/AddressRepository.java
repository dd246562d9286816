package com.bridetix.puregold.shared.global.data.repository.address;

import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams;
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams;

import java.util.List;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Address data access. Addresses can be looked up by a String id or by a long id.
 */
public interface AddressRepository {

    /**
     * Save addresses
     *
     * @param response
     */
    Object saveAddresses(List response, Continuation continuation);

    /**
     * Observe address
     */
    Flow observeAddresses();

    /**
     * Get address by ID
     *
     * @param id
     */
    Flow observeAddressById(String id);


    /**
     * Looks up an address by a numeric id, unlike observeAddressById, which takes a String.
     */
    Flow observeAddress(long id);

    /**
     * Get default shipping address
     */
    Flow observeDefaultAddress(String transactionType);
    
    /**
     * Get selected shipping address
     */
    Flow observeSelectedAddress();

    /**
     * Get address count
     */
    Flow observeAddressCount();

    /**
     * Add address
     *
     * @param params
     */
    Flow addShippingAddress(AddShippingAddressParams params);

    /**
     * Remove address
     *
     * @param params
     */
    Flow removeShippingAddress(RemoveShippingAddressParams params);

    /**
     * Clear addresses
     */
    Object clearAddresses(Continuation continuation);
}
