package com.bridetix.puregold.shared.global.data.local.preferences.token;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Token store. Access and refresh tokens can each be cleared separately. The id token has a save
 * but no clear or observe method here.
 */
public interface TokenPreferences {

    /**
     * Save access token
     *
     * @param accessToken
     */
    Object saveAccessToken(String accessToken, Continuation continuation);

    /**
     * Clear access token
     */
    Object clearAccessToken(Continuation continuation);

    /**
     * Observe access token
     */
    Flow observeAccessToken();

    /**
     * Save refresh token
     *
     * @param refreshToken
     */
    Object saveRefreshToken(String refreshToken, Continuation continuation);

    /**
     * Clear refresh token
     */
    Object clearRefreshToken(Continuation continuation);

    /**
     * Save id token
     *
     * @param idToken
     */
    Object saveIdToken(String idToken, Continuation continuation);
}
