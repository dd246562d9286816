/*
 * Routes each carousel ad API result to the view model. On success it passes the wrapped response
 * data as the carousel list, and an API error passes the response's message. A loading result
 * shows the loader, and any other result reports its own error message.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import api.endpoints.ApiResult

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse

import kotlinx.coroutines.flow.FlowCollector

class ResponseResultCollector(
    private val viewModel: DashboardHomeViewModel
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) = handleResult(value)

    suspend fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*>        -> viewModel.updateCarousel((result.data as BaseResponse<*>?)?.data as List<GetCarouselAdResponse>?)
            is ApiResult.ApiResultError    -> viewModel.setCarouselError((result.data as BaseResponse<*>?)?.message)
            is ApiResult.Loading           -> viewModel.showCarouselLoading()
            else                           -> viewModel.setCarouselError(result.error?.message)
        }
    }
}
