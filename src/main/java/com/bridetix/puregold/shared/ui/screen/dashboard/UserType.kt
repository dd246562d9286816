/*
 * User kinds keyed by string; Customer is the dashboard default.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

sealed class UserType(val key: String) {
    data object Customer: UserType("user_customer")
}
