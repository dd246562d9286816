/*
 * Gives read-only access to the stored third-party account model, as a Flow whose value may be
 * null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.thirdparty

import com.bridetix.puregold.shared.global.data.model.preferencemodel.RegisterThirdPartyAccountModel

import kotlinx.coroutines.flow.Flow

interface ThirdPartyPreferences {

    /**
     * Observe third party
     */
    fun observeThirdParty(): Flow<RegisterThirdPartyAccountModel?>
}
