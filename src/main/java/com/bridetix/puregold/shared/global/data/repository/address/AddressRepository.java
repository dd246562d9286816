/*
 * Declares the address data contract: results for remote-style calls arrive as Flows of ApiResult
 * wrapping BaseResponse, while cached ShippingAddress rows are observed as plain Flows, and saving
 * or clearing addresses runs as Continuation-taking calls from coroutine code.
 */
package com.bridetix.puregold.shared.global.data.repository.address;

import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams;
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams;

import api.endpoints.ApiResult;
import com.bridetix.puregold.cache.ShippingAddress;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse;
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse;
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse;
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Going by the declared types, the observers return varied payloads: observeAddressById yields
 * barangay lists, observeDefaultAddress city lists for a given transaction type, and
 * observeAddressCount province lists, while add and remove return only a Unit body, so callers
 * learn the outcome from the ApiResult and BaseResponse wrappers.
 */
public interface AddressRepository {

    /**
     * Save addresses
     *
     * @param response
     */
    Object saveAddresses(List<GetShippingAddressResponse> response, Continuation continuation);

    /**
     * Observe address
     */
    Flow<ApiResult<BaseResponse<List<GetShippingAddressResponse>>>> observeAddresses();

    /**
     * Get address by ID
     *
     * @param id
     */
    Flow<ApiResult<BaseResponse<List<BarangayResponse>>>> observeAddressById(String id);


    /**
     * Looks up a single cached ShippingAddress by its numeric id with no ApiResult wrapper, so
     * collectors receive the row type directly.
     */
    Flow<ShippingAddress> observeAddress(long id);

    /**
     * Get default shipping address
     */
    Flow<ApiResult<BaseResponse<List<CityResponse>>>> observeDefaultAddress(String transactionType);
    
    /**
     * Get selected shipping address
     */
    Flow<List<ShippingAddress>> observeSelectedAddress();

    /**
     * Get address count
     */
    Flow<ApiResult<BaseResponse<List<ProvinceResponse>>>> observeAddressCount();

    /**
     * Add address
     *
     * @param params
     */
    Flow<ApiResult<BaseResponse<Unit>>> addShippingAddress(AddShippingAddressParams params);

    /**
     * Remove address
     *
     * @param params
     */
    Flow<ApiResult<BaseResponse<Unit>>> removeShippingAddress(RemoveShippingAddressParams params);

    /**
     * Clear addresses
     */
    Object clearAddresses(Continuation continuation);
}
