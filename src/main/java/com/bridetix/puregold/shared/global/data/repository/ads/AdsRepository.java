package com.bridetix.puregold.shared.global.data.repository.ads;

import kotlinx.coroutines.flow.Flow;

/**
 * Ads data access. Every method is an observable Flow, with no suspending calls.
 */
public interface AdsRepository {
    /**
     * Observe get ads banner
     */
    Flow observeAdsBanners();

    /**
     * Observe get ads popup
     */
    Flow observeAdsPopups();

    /**
     * Observe ad by position
     *
     * @param position
     */
    Flow observeAds(int position);

    /**
     * Observe ads settings
     */
    Flow observeAdsSettings();
}
