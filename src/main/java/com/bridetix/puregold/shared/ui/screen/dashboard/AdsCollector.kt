/*
 * Turns ad API results into dashboard UI state, showing the ad panel when a result succeeds.
 * Error, loading and any other results leave the state untouched.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

import api.endpoints.ApiResult

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AdsCollector(
    private val viewModel: DashboardViewModel
): FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> -> {
                // A null payload or null inner data gives null ads, yet showDashboardAds still
                // becomes true.
                val data = (value.data as BaseResponse<*>?)?.data
                @Suppress("UNCHECKED_CAST")
                val ads =  (data as List<Any?>?)
                // update applies the copy as an atomic compare-and-set, so a concurrent hideAds
                // call is not lost.
                viewModel.state.update {
                    it.copy(
                        showDashboardAds = true,
                        ads = ads
                    )
                }
            }
            is ApiResult.ApiResultError -> {}
            is ApiResult.Loading -> {}
            else -> {}
        }
    }
}
