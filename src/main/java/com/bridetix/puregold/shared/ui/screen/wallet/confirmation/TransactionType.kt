/*
 * Gives each transaction kind a string value; Transfer's is the default actionType.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.confirmation

sealed class TransactionType(val value: String){

    data object Transfer: TransactionType("transfer")

}
