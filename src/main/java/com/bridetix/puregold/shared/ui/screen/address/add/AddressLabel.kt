/*
 * Defines three fixed address labels; each object carries its string value, Others using "other".
 */
package com.bridetix.puregold.shared.ui.screen.address.add

sealed class AddressLabel(val value: String) {
    data object Home: AddressLabel("home")
    data object Office: AddressLabel("office")
    data object Others: AddressLabel("other")
}
