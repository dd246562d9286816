package com.bridetix.puregold.shared.global.data.local.preferences.home;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Home-screen flags. Each boolean is saved by a suspending call and read back through a Flow.
 */
public interface HomePreferences {

    /**
     * Save home banner flag
     */
    Object saveHomeBanner(boolean useCarousel, Continuation continuation);

    /**
     * Observe home banner flag
     */
    Flow observeHomeBanner();

    /**
     * Save home options flag
     */
    Object saveHomeFlag(boolean isMerchant, Continuation continuation);

    /**
     * Observe home options flag
     */
    Flow observeHomeFlag();


}
