/*
 * Exposes the wallet state stream from preferences and five wallet account calls made through the
 * Ktor client. Each call builds an unsent request to capture a path fragment and Base64 headers
 * for logging, sends the real request, and reads the body both as text and as a typed
 * BaseResponse. It then sorts the result by the error code in the text: a success code gives
 * Success, a fail code gives ApiResultError, and any other code or none gives Error built from the
 * HTTP status. Thrown exceptions go to ErrorHandler with a category label.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.account

import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.ChangeWalletPINParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.AuthenticatePINResponse
import app.wallet.response.GetWalletPrivacyPolicyResponse
import app.wallet.response.GetWalletTermsAndConditionsResponse
import errors.ErrorHandler
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import app.lorbeto.logHttpError
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import network.createHttpException
import network.getErrorCode
import network.ResponseStatus
import network.getHttpErrorTitle

/**
 * Account data comes from two sources: httpClient for server calls and cache for the locally
 * observed wallet.
 */
class WalletAccountRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: WalletPreferences,
    private val database: WalletManagementQueries
) : AccountRepository {

    /**
     * Delegates straight to the preferences observer, so events come from local storage with no
     * network request.
     */
    override fun getAccountEvents() = cache.observeWallet()

    /**
     * Posts the PIN params, which may be null and are passed to setBody unchanged, to the
     * create-PIN endpoint and returns the shared three-way ApiResult classification.
     */
    override suspend fun createWalletPin(params: CreateWalletPinParams?): ApiResult<BaseResponse<Unit>> {
        // These three are declared outside try so each catch block can report whatever was
        // captured before the failure. For example, a timeout during the request leaves path and
        // headers set but responseText null.
        var path: String? = null
        var headers: String? = null
        var responseText: String? = null
        try {
            // This builder is never sent. It only lets the path and headers be read before the
            // real request. The real request below must keep the same method, URL and body, or the
            // logs will describe a different request.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostCreateWalletPIN.path)
                setBody(params)
            }
            // Endpoint path relative to the REST base, used when reporting errors
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // The split above keeps the text after the first "/rest/v2/". A URL without that
            // segment gives a one-element list, so index 1 throws, the general Exception branch
            // handles it, and path is still null. Headers are stored here already Base64-encoded.
            headers = requestBuilder.headers.toString().encodeBase64()
            // The real request repeats the builder's settings. Any base URL or default headers
            // come from the client's own configuration.
            val response = httpClient.request {
                method = HttpMethod.Post
                url(ApiEndpoint.PostCreateWalletPIN.path)
                setBody(params)
            }
            // The raw text is kept for error-code lookup and for the logs passed to logHttpError
            // and ErrorHandler.
            responseText = response.bodyAsText()
            // Deserialization runs before the code check. A body that doesn't fit BaseResponse
            // throws JsonConvertException and is labelled UnexpectedResponseError, whatever its
            // error code.
            val successResponse: BaseResponse<Unit> = response.body()
            // The code is lowercased before comparison, so "SUCCESS" and "success" compare the
            // same. A missing code gives null, which matches neither branch and falls through to
            // status handling.
            val errorCode = getErrorCode(responseText)?.lowercase()
            if (errorCode == ErrorCode.Success.code) {
                return ApiResult.Success(successResponse)
            }
            // A fail code still returns the parsed body inside ApiResultError, so callers can read
            // the server's message. The log uses fixed titles because no HTTP status problem is
            // involved.
            if (errorCode == ResponseStatus.Fail.code) {
                logHttpError(
                    path, "Http error response", "Check the server response for error code",
                    "Check the server response for message", headers, responseText.encodeBase64(),
                    Exception("Server fail response")
                )
                return ApiResult.ApiResultError(successResponse)
            }
            // This branch handles a code that is neither success nor fail, or is missing. The
            // result is built from the HTTP status even when that status is 200.
            val status = response.status
            val error = createHttpException(status)
            logHttpError(
                path, getHttpErrorTitle(status), status.value.toString(), status.description,
                headers.encodeBase64(), responseText.encodeBase64(), error
            )
            return ApiResult.Error(error)

        } catch (e: ResponseException) {
            return ErrorHandler.handleResponseException(e, path, headers, responseText)
        } catch (e: HttpRequestTimeoutException) {
            // The response text is passed as null because a timeout means no response text was
            // read.
            return ErrorHandler.handleException(e, path, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            return ErrorHandler.handleException(e, path, headers, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            return ErrorHandler.handleException(e, path, headers, responseText, "GeneralException")
        }
    }

    /**
     * Posts the PIN params to the authentication endpoint. Unlike the create and change calls,
     * success carries an AuthenticatePINResponse payload inside BaseResponse.
     */
    override suspend fun authenticatePin(params: AuthenticatePINParams?): ApiResult<BaseResponse<AuthenticatePINResponse>> {
        var path: String? = null
        var headers: String? = null
        var responseText: String? = null
        try {
            // This builder is for logging only. Its URL must match the request sent below.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.AuthenticatePIN.path)
                setBody(params)
            }
            // Endpoint path relative to the REST base, used when reporting errors
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            headers = requestBuilder.headers.toString().encodeBase64()
            val response = httpClient.request {
                method = HttpMethod.Post
                url(ApiEndpoint.AuthenticatePIN.path)
                setBody(params)
            }
            responseText = response.bodyAsText()
            // The typed body is parsed before classification, so an authentication response whose
            // payload doesn't fit AuthenticatePINResponse fails as a JSON conversion error rather
            // than as ApiResultError.
            val successResponse: BaseResponse<AuthenticatePINResponse> = response.body()
            val errorCode = getErrorCode(responseText)?.lowercase()
            if (errorCode == ErrorCode.Success.code) {
                return ApiResult.Success(successResponse)
            }
            if (errorCode == ResponseStatus.Fail.code) {
                logHttpError(
                    path, "Http error response", "Check the server response for error code",
                    "Check the server response for message", headers, responseText.encodeBase64(),
                    Exception("Server fail response")
                )
                // A rejected PIN that reports the fail code comes back here with the server's
                // body, not as Error.
                return ApiResult.ApiResultError(successResponse)
            }
            val status = response.status
            val error = createHttpException(status)
            logHttpError(
                path, getHttpErrorTitle(status), status.value.toString(), status.description,
                headers.encodeBase64(), responseText.encodeBase64(), error
            )
            return ApiResult.Error(error)

        } catch (e: ResponseException) {
            return ErrorHandler.handleResponseException(e, path, headers, responseText)
        } catch (e: HttpRequestTimeoutException) {
            return ErrorHandler.handleException(e, path, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            return ErrorHandler.handleException(e, path, headers, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            return ErrorHandler.handleException(e, path, headers, responseText, "GeneralException")
        }
    }

    /**
     * Posts the change-PIN params to the UpdateAuthenticationPin endpoint. Its flow and result
     * handling are the same as createWalletPin.
     */
    override suspend fun changeWalletPin(params: ChangeWalletPINParams?): ApiResult<BaseResponse<Unit>> {
        var path: String? = null
        var headers: String? = null
        var responseText: String? = null
        try {
            // The logging-only builder and the real request both target UpdateAuthenticationPin,
            // and they must stay in step.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.UpdateAuthenticationPin.path)
                setBody(params)
            }
            // Endpoint path relative to the REST base, used when reporting errors
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            headers = requestBuilder.headers.toString().encodeBase64()
            val response = httpClient.request {
                method = HttpMethod.Post
                url(ApiEndpoint.UpdateAuthenticationPin.path)
                setBody(params)
            }
            responseText = response.bodyAsText()
            // Unit as the data type means only the wrapper fields of BaseResponse carry
            // information.
            val successResponse: BaseResponse<Unit> = response.body()
            val errorCode = getErrorCode(responseText)?.lowercase()
            if (errorCode == ErrorCode.Success.code) {
                return ApiResult.Success(successResponse)
            }
            if (errorCode == ResponseStatus.Fail.code) {
                logHttpError(
                    path, "Http error response", "Check the server response for error code",
                    "Check the server response for message", headers, responseText.encodeBase64(),
                    Exception("Server fail response")
                )
                return ApiResult.ApiResultError(successResponse)
            }
            val status = response.status
            val error = createHttpException(status)
            logHttpError(
                path, getHttpErrorTitle(status), status.value.toString(), status.description,
                headers.encodeBase64(), responseText.encodeBase64(), error
            )
            return ApiResult.Error(error)

        } catch (e: ResponseException) {
            // Gets the same error routing as the other calls, so callers can treat every account
            // failure the same way.
            return ErrorHandler.handleResponseException(e, path, headers, responseText)
        } catch (e: HttpRequestTimeoutException) {
            return ErrorHandler.handleException(e, path, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            return ErrorHandler.handleException(e, path, headers, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            return ErrorHandler.handleException(e, path, headers, responseText, "GeneralException")
        }
    }

    /**
     * Fetches the wallet privacy policy with a GET and no body. It returns the typed policy on a
     * success code.
     */
    override suspend fun getWalletPrivacyPolicy(): ApiResult<BaseResponse<GetWalletPrivacyPolicyResponse>> {
        var path: String? = null
        var headers: String? = null
        var responseText: String? = null
        try {
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                // No setBody here, so the captured headers reflect only the builder's defaults.
                url(ApiEndpoint.PWalletPrivacyPolicy.path)
            }
            // Endpoint path relative to the REST base, used when reporting errors
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            headers = requestBuilder.headers.toString().encodeBase64()
            val response = httpClient.request {
                method = HttpMethod.Get
                url(ApiEndpoint.PWalletPrivacyPolicy.path)
            }
            // The text is read before the typed body, so even a JSON parse failure can log the raw
            // policy response.
            responseText = response.bodyAsText()
            val successResponse: BaseResponse<GetWalletPrivacyPolicyResponse> = response.body()
            val errorCode = getErrorCode(responseText)?.lowercase()
            if (errorCode == ErrorCode.Success.code) {
                return ApiResult.Success(successResponse)
            }
            if (errorCode == ResponseStatus.Fail.code) {
                logHttpError(
                    path, "Http error response", "Check the server response for error code",
                    "Check the server response for message", headers, responseText.encodeBase64(),
                    Exception("Server fail response")
                )
                // A fail code still yields the parsed, possibly partial, policy body for the
                // caller.
                return ApiResult.ApiResultError(successResponse)
            }
            val status = response.status
            val error = createHttpException(status)
            logHttpError(
                path, getHttpErrorTitle(status), status.value.toString(), status.description,
                headers.encodeBase64(), responseText.encodeBase64(), error
            )
            return ApiResult.Error(error)

        } catch (e: ResponseException) {
            return ErrorHandler.handleResponseException(e, path, headers, responseText)
        } catch (e: HttpRequestTimeoutException) {
            return ErrorHandler.handleException(e, path, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            return ErrorHandler.handleException(e, path, headers, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            return ErrorHandler.handleException(e, path, headers, responseText, "GeneralException")
        }
    }

    /**
     * Fetches the wallet terms and conditions with a GET. It follows the same capture, classify
     * and error routing as the privacy policy call.
     */
    override suspend fun getWalletTermsAndConditions(): ApiResult<BaseResponse<GetWalletTermsAndConditionsResponse>> {
        var path: String? = null
        var headers: String? = null
        var responseText: String? = null
        try {
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                // Same logging-only builder pattern. The path fragment comes from the terms
                // endpoint URL.
                url(ApiEndpoint.PWalletTermsAndConditions.path)
            }
            // Endpoint path relative to the REST base, used when reporting errors
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            headers = requestBuilder.headers.toString().encodeBase64()
            val response = httpClient.request {
                method = HttpMethod.Get
                url(ApiEndpoint.PWalletTermsAndConditions.path)
            }
            responseText = response.bodyAsText()
            // The typed parse into GetWalletTermsAndConditionsResponse can throw
            // JsonConvertException, which is handled as UnexpectedResponseError.
            val successResponse: BaseResponse<GetWalletTermsAndConditionsResponse> = response.body()
            val errorCode = getErrorCode(responseText)?.lowercase()
            if (errorCode == ErrorCode.Success.code) {
                return ApiResult.Success(successResponse)
            }
            if (errorCode == ResponseStatus.Fail.code) {
                logHttpError(
                    path, "Http error response", "Check the server response for error code",
                    "Check the server response for message", headers, responseText.encodeBase64(),
                    Exception("Server fail response")
                )
                return ApiResult.ApiResultError(successResponse)
            }
            val status = response.status
            val error = createHttpException(status)
            logHttpError(
                path, getHttpErrorTitle(status), status.value.toString(), status.description,
                headers.encodeBase64(), responseText.encodeBase64(), error
            )
            return ApiResult.Error(error)

        } catch (e: ResponseException) {
            return ErrorHandler.handleResponseException(e, path, headers, responseText)
        } catch (e: HttpRequestTimeoutException) {
            // As in the other calls, a timeout passes no response text. The category label lets
            // ErrorHandler tell timeouts apart from general exceptions.
            return ErrorHandler.handleException(e, path, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            return ErrorHandler.handleException(e, path, headers, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            return ErrorHandler.handleException(e, path, headers, responseText, "GeneralException")
        }
    }
}
