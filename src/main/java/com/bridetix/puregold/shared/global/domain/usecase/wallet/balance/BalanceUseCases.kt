/*
 * Holds an account repository and home preferences as private constructor fields; the class
 * declares no members that use them.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.balance

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository

class BalanceUseCases(
private val walletRepo: AccountRepository,
private val homeConfig: HomePreferences,

    )
