/*
 * Groups the wallet account screen's event handlers into one value; only the balance-hiding and
 * biometrics handlers take a Boolean argument.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

data class PWalletCallback(
    val onBackPressed: () -> Unit,
    val onClickHideWalletBalance: (Boolean) -> Unit,
    val onClickCopyWalletID: () -> Unit,
    val onSwitchBiometrics: (Boolean) -> Unit,
    val onClickPLoan: () -> Unit,
    val onClickChangePIN: () -> Unit,
    val onClickPolicy: () -> Unit,
    val onClickTerms: () -> Unit
)
