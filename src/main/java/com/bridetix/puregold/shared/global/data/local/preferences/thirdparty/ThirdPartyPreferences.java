package com.bridetix.puregold.shared.global.data.local.preferences.thirdparty;

import kotlinx.coroutines.flow.Flow;

/**
 * Read-only interface. It has no save or clear.
 */
public interface ThirdPartyPreferences {

    /**
     * Observe third party
     */
    Flow observeThirdParty();
}
