package com.bridetix.puregold.shared.global.data.local.preferences.login;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Login store. Save and clear are suspending calls taking a Continuation, and the login data is
 * read through a Flow.
 */
public interface LoginPreferences {

    /**
     * Save login
     *
     * @param response
     */
    Object saveLogin(LoginResponse response, Continuation continuation);

    /**
     * Observe login data
     */
    Flow observeLogin();

    /**
     * Clear Login
     */
    Object clearLogin(Continuation continuation);
}
