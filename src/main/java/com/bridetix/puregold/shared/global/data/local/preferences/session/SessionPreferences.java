package com.bridetix.puregold.shared.global.data.local.preferences.session;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.VersionLoginModel;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Session store holding a version-login model.
 */
public interface SessionPreferences {

    /**
     * Suspending save of the version-login model.
     */
    Object saveVersionLogin(VersionLoginModel versionLoginModel, Continuation continuation);

    Flow observeVersionLogin();

}
