/*
 * Sends load-purchase and lookup requests through a Ktor HttpClient and hands each reply back as a
 * cold Flow of ApiResult, so no request is made until the flow is collected. processJaldeTia is
 * the only method that picks an endpoint from the input, builds a form body and turns failures
 * into ApiResult.Error. The other flows emit only Success and let network or parse exceptions
 * reach the collector. Provider and data-load lookups are passed on to JaldeTiaNetworkProviderFlow
 * and DataLoadFetchFlow.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.ProcessJaldeTiaParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.PostJaldeTiaPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash.PostJaldeTiaGCashPaymentResponse
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaOption
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ParametersBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class JaldeTiaRepositoryImpl(
    private val httpClient: HttpClient
): JaldeTiaRepository {
    override fun processJaldeTia(body: ProcessJaldeTiaParams): Flow<ApiResult<BaseResponse<PostJaldeTiaPaymentResponse>>> =
        try {
            // The endpoint is chosen when the method is called, not when the flow is collected. An
            // unknown loadType such as "X" throws here, the catch below returns a one-item flow
            // with Error("Invalid load type: X"), and no request is sent.
            val endpoint = when (body.loadType) {
                JaldeTiaOption.RegularLoadOption.type -> ApiEndpoint.PostPWalletJaldeTiaPayment
                JaldeTiaOption.DataLoadOption.type -> ApiEndpoint.PostPWalletBuyDataLoadPayment
                else -> throw IllegalArgumentException("Invalid load type: ${body.loadType}")
            }

            // Null fields are left out of the form rather than sent empty. A regular load with
            // amount "50" and mobile number set but no product sends amount, load_type and
            // mobile_no only.
            val params = ParametersBuilder().apply {
                body.amount?.let { append("amount", it) }
                // Only regular load requests carry the load type
                if(body.loadType == JaldeTiaOption.RegularLoadOption.type) append("load_type", body.loadType)
                body.mobileNo?.let { append("mobile_no", it) }
                body.paymentMethod?.let { append("payment_type", it) }
                body.product?.let { append("gyro_command", it) }
            }.build()

            // Each collection sends a new POST. Errors thrown here are handled by the catch
            // operator on this flow, not by the surrounding try.
            flow<ApiResult<BaseResponse<PostJaldeTiaPaymentResponse>>> {
                // A failed call or a failed deserialization of the body lands in catch and becomes
                // an Error built from the exception message.
                val response: BaseResponse<PostJaldeTiaPaymentResponse> = httpClient.post(endpoint.path) { setBody(FormDataContent(params)) }.body()
                emit(ApiResult.Success(response))
            }.catch { e -> emit(ApiResult.Error(Exception(e.message ?: "Unknown error occurred"))) }
        } catch (e: IllegalArgumentException) {
            flowOf(ApiResult.Error(Exception(e.message ?: "Invalid load type")))
        } catch (e: Exception) {
            // Catches any other failure raised while building the request, before a flow exists.
            flowOf(ApiResult.Error(Exception(e.message ?: "Unknown error occurred")))
        }

    /**
     * Unlike processJaldeTia, these flows catch nothing: network or parse failures surface as
     * exceptions to the collector, and Success is the only result emitted.
     */
    override fun getJaldeTiaTransaction(type: String): Flow<ApiResult<JaldeTiaHistoryResponse>> = flow {
        // The type is sent as a query parameter on a GET, so no request body is built.
        val response: JaldeTiaHistoryResponse = httpClient.get(ApiEndpoint.GetJaldeTiaTransaction.path) { parameter("type", type) }.body()
        emit(ApiResult.Success(response))
    }

    /**
     * The params object is sent as is, so its serialization decides the body format, unlike the
     * form built for processJaldeTia.
     */
    override fun postJaldeTiaGCashPayment(body: PostJaldeTiaGCashPaymentParams): Flow<ApiResult<BaseResponse<PostJaldeTiaGCashPaymentResponse>>> = flow {
        val response: BaseResponse<PostJaldeTiaGCashPaymentResponse> = httpClient.post(ApiEndpoint.PostJaldeTiaGCashPayment.path) { setBody(body) }.body()
        emit(ApiResult.Success(response))
    }

    override fun checkJaldeTiaStatus(type: String, provider: String): Flow<ApiResult<CheckStatusResponse>> = flow {
        // Both type and provider go into the query string, in that order.
        val response: CheckStatusResponse = httpClient.get(ApiEndpoint.CheckJaldeTiaStatus.path) {
            parameter("type", type)
            parameter("provider", provider)
        }.body()
        emit(ApiResult.Success(response))
    }

    override fun getLoadNetworkProviders(type: String): Flow<ApiResult<BaseResponse<List<GetLoadNetworkProviderResponse>>>> = flow {
        // Invokes the constructed object with this flow's collector, so whatever it emits becomes
        // this flow's output.
        JaldeTiaNetworkProviderFlow(httpClient, type)(this)
    }

    /**
     * Returned as it stands, with no wrapping flow of its own and no error handling added here.
     */
    override fun getDataLoads(type: String, provider: String): Flow<ApiResult<BaseResponse<List<GetDataLoadResponse>>>> =
        DataLoadFetchFlow(httpClient, type, provider)
}
