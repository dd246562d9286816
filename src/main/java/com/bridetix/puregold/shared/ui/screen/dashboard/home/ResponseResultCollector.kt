package com.bridetix.puregold.shared.ui.screen.dashboard.home

import api.endpoints.ApiResult

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

class ResponseResultCollector(
    private val viewModel: DashboardHomeViewModel
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) = handleResult(value)

    /**
     * Success and API errors read a BaseResponse from the value. Any other non-loading result
     * reports its exception message, which may be null.
     */
    suspend fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*>        -> viewModel.updateCarousel((result.value as BaseResponse<*>?)?.data as List<*>?)
            is ApiResult.ApiResultError    -> viewModel.setCarouselError((result.value as BaseResponse<*>?)?.message)
            is ApiResult.Loading           -> viewModel.setLoadingWithDelay()
            else                           -> viewModel.setCarouselError(result.exception?.message)
        }
    }
}
