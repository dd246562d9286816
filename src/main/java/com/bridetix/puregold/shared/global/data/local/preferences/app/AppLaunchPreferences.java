package com.bridetix.puregold.shared.global.data.local.preferences.app;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.AppLaunchModel;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * App-launch store. The save is a suspending call, and the observed value is delivered as a Flow.
 */
public interface AppLaunchPreferences {

    /**
     * Observe app launch
     */
    Flow observeAppLaunch();

    /**
     * Save app launch
     *
     * @param appLaunch
     */
    Object saveAppLaunch(AppLaunchModel appLaunch, Continuation continuation);
}
