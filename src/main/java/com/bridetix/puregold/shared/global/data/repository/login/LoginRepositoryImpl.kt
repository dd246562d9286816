/*
 * Implements LoginRepository using two sources: the Ktor HttpClient for authentication requests,
 * and LoginPreferences, which stores the login session locally. Each request method returns a cold
 * flow that builds a helper from the client and its parameters. Because the flows are cold, no
 * work starts until the flow is collected, and each collection starts it again. The session
 * methods are suspend calls that save or clear the cache, and observeLogin hands back the cache's
 * own stream.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import com.bridetix.puregold.shared.global.data.local.preferences.login.LoginPreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostCheckMobileLinkEmailParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostValidateEmailAccessOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyEmailAccessParams
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.emitAll

import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl(
    private val httpClient: HttpClient,
    private val loginCache: LoginPreferences
) : LoginRepository {


    override fun verifyEmailAccess(body: PostVerifyEmailAccessParams) = flow {
        val client = httpClient
        // emitAll forwards every value of the helper's flow, so this outer flow completes only
        // when that inner flow does.
        emitAll(postVerifyEmailAccess(client, body))
    }


    override fun loginMobileNo(body: LoginMobileNoParams) =
        flow { LoginMobileNoFlowBlock(httpClient, body)(this) }


    override fun validateEmailAccessOtp(body: PostValidateEmailAccessOtpParams) = flow {
        val client = httpClient
        with(ValidateEmailAccessOtpContinuation(client, body)) { invoke() }
    }

    override fun resetPassword(body: NewPasswordParams) = flow {
        LoginRequestCoroutine(httpClient, body)
    }

    override suspend fun saveLoginResponse(response: LoginResponse) {
        loginCache.saveLogin(response)
    }

    override suspend fun clearSession() {
        loginCache.clearLogin()
    }

    override fun observeLogin() =
        loginCache.observeLogin()

    override fun checkMobileLinkEmail(body: PostCheckMobileLinkEmailParams) =
        flow {
            PostCheckMobileLinkEmailRequest(httpClient, body)(this)
        }



}
