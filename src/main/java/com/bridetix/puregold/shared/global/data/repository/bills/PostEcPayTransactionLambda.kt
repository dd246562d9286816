package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import A6.a_2
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.extractErrorCode
import api.handleErrorResponse
import api.handleException
import api.handleResponseException
import api.handleUnexpectedResponse
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostBillsPaymentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import j6.d_2
import j6.f_2
import kotlinx.coroutines.flow.FlowCollector
import n6.c_2
import kotlin.reflect.typeOf

class PostEcPayTransactionLambda(
    private val safeRequest: HttpClient,
    private val body: PostECPayTransactionParams?
) {
    suspend operator fun FlowCollector<ApiResult>.invoke() {
        var url: String? = null
        var curlCommand: String? = null
        var rawResponse: String? = null
        try {
            emit(ApiResult.Loading)

            /* Request info for error reports */
            val builder = d_2().apply {
                method = HttpMethod.Post
                f_2.e(this, ApiEndpoint.PostECCashPWalletTransaction.getPath())

                body.let {
                    // A null parameter object still sends a body, using c_2.a in place of the
                    // params.
                    if (it == null) k(c_2.a)
                    else k(it)
                }

                l(
                    a_2(
                        PostECPayTransactionParams::class,
                        try {
                            // If type reflection fails, the type info is passed with a null type
                            // and only the class is kept.
                            typeOf<PostECPayTransactionParams>()
                        } catch (e: Throwable) {
                            null
                        }
                    )
                )
            }
            // The second path segment after "/rest/v2/" is kept as the short name for error
            // reports; if the built URL lacks that marker, indexing [1] throws and the generic
            // exception branch reports with a null url.
            url = builder.url.encodedPath.split("/rest/v2/")[1]
            curlCommand = builder.e().toString().encodeBase64()

            /* Safe Api */
            val safeHttpStatement = HttpStatement(
                builder = d_2().apply {
                    method = HttpMethod.Post
                    f_2.e(this, ApiEndpoint.PostECCashPWalletTransaction.getPath())

                    body.let {
                        if (it == null) k(c_2.a)
                        else k(it)
                    }

                    l(
                        a_2(
                            PostECPayTransactionParams::class,
                            try {
                                typeOf<PostECPayTransactionParams>()
                            } catch (e: Throwable) {
                                null
                            }
                        )
                    )
                },
                client = safeRequest
            )

            /* Initiate Request */
            val response = safeHttpStatement.execute()
            // The body is read as text before deserializing so the raw payload is kept for the
            // failure handlers even when decoding throws JsonConvertException.
            rawResponse = response.bodyAsText()
            val responseBody = response.body<BaseResponse<PostBillsPaymentResponse>>()

            /* Process HttpResponse */
            when (extractErrorCode(rawResponse)?.lowercase()) {
                ErrorCode.Success() -> {
                    emit(ApiResult.Success(responseBody))
                }

                ErrorCode.Failure() -> {
                    handleErrorResponse(
                        response = responseBody,
                        url = url,
                        curlCommand = curlCommand,
                        rawResponse = rawResponse
                    )
                }

                else -> {
                    handleUnexpectedResponse(
                        httpResponse = response,
                        url = url,
                        curlCommand = curlCommand,
                        rawResponse = rawResponse
                    )
                }
            }
        } catch (e: ResponseException) {
            handleResponseException(e, url, curlCommand, rawResponse)
        } catch (e: HttpRequestTimeoutException) {
            // rawResponse is passed as null because a timeout leaves no response body to report.
            handleException(
                exception = e,
                key = "HttpRequestTimeout",
                url = url,
                curlCommand = curlCommand,
                rawResponse = null
            )
        } catch (e: JsonConvertException) {
            handleException(
                exception = e,
                key = "UnexpectedResponseError",
                url = url,
                curlCommand = curlCommand,
                rawResponse = rawResponse
            )
        } catch (e: Exception) {
            // Catches whatever else escapes, including a failed URL split, so the flow ends with
            // an error report instead of throwing.
            handleException(
                exception = e,
                key = "GeneralException",
                url = url,
                curlCommand = curlCommand,
                rawResponse = rawResponse
            )
        }
    }
}
