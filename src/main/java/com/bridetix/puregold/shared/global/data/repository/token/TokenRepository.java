package com.bridetix.puregold.shared.global.data.repository.token;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.f_2;

import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams;

/**
 * Token storage and refresh; suspend methods take a Continuation and return their result or a
 * suspension marker.
 */
public interface TokenRepository {

    public f_2 getTokens() ;

    public Object saveToken(String token, Continuation continuation) ;

    public Object deleteToken(String token, Continuation continuation) ;

    public Object clearTokens(Continuation continuation) ;

    public Object refreshToken(Continuation continuation) ;

    public Object validateToken(String token, Continuation continuation) ;

    /**
     * Admin token request is exposed as a flow, so callers observe its result rather than awaiting
     * a single value.
     */
    public f_2 requestAdminAccessToken(RequestAdminAccessTokenParams params) ;
}
