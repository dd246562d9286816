/*
 * Shows the saved shipping addresses as tappable cards, each with a delete button, plus a button
 * for adding a new address, all driven by AddressBookViewModel's uiStateFlow. AddressBookScreen
 * collects that state, turns navigation and view-model calls into an AddressBookCallback, and
 * passes both to AddressBookContent, which draws one AddressItemButton per address. Deleting takes
 * two steps: the card's delete tap only stores the address in local state, and the view model is
 * asked to delete it only after the user confirms the dialog that this state opens. Loading and
 * error dialogs are drawn over the content whenever the state's flags ask for them.
 */
package com.bridetix.puregold.shared.ui.screen.address.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.bridetix.puregold.cache.ShippingAddress
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.confirmationDialog
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryStoreSelection
import com.bridetix.puregold.shared.ui.navigation.RouteNewAddress
import com.bridetix.puregold.shared.ui.screen.address.add.AddressLabel

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import resources.Res
import resources.add_address
import resources.address_book_title
import resources.delete_confirmation
import resources.ic_delete
import resources.ic_home
import resources.ic_location_pin_filled
import resources.ic_work

import theme.cardCornerRadius
import theme.contentPadding
import theme.iconCornerRadius
import theme.iconSize
import theme.screenHorizontalPadding
import theme.sectionSpacing
import theme.smallSpacing

/**
 * Entry composable for the address book. When isViewOnly is true, tapping a card does nothing, so
 * the screen only lists addresses; otherwise a tap moves on to delivery store selection for that
 * address.
 */
@Composable
fun AddressBookScreen(
    isViewOnly: Boolean,
    navController: NavController,
    viewModel: AddressBookViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Holds the address waiting for delete confirmation. A non-null value is what makes the
    // confirmation dialog appear below, and setting it back to null hides the dialog on the next
    // recomposition. remember keeps it across recompositions only.
    var selectedAddress = remember { mutableStateOf<ShippingAddress?>(null) }
    AddressBookContent(
        callback = AddressBookCallback(
            onAddAddressButtonClick = {
                navController.navigate(RouteNewAddress)
            },
            onAddressEditButtonClick = { },
            onBackPressed = {
                navController.popBackStack()
            },
            onClickAddress = { shippingAddress ->
                // Selecting an address only continues to store selection when not in view-only mode
                if (!isViewOnly) {
                    // The route takes the shipping id as text. The safe call means a null address
                    // still reaches toString and gives the text "null".
                    navController.navigate(RouteDeliveryStoreSelection(shippingAddress?.shippingId.toString()))
                }
            },
            onDeleteAddress = { shippingAddress ->
                selectedAddress.value = shippingAddress
            }
        ),
        uiState = uiState
    )
    // Confirmation dialog for the address pending deletion
    selectedAddress.value?.let {
        // Picks the street part the same way AddressItemButton does. For example, street "Main
        // St", barangay "Barangay 1" and city "Springfield" give "Barangay 1, Main St,
        // Springfield". Without a city the result is "Barangay 1, Main St". Without a barangay the
        // result is the street alone, which may itself be null.
        val fullStreetAddress = when {
            it.street.isNullOrEmpty().not()
                    && it.barangayName.isNullOrEmpty().not()
                    && it.cityName.isNullOrEmpty().not() -> {
                "${it.barangayName}, ${it.street}, ${it.cityName}"
            }

            it.street.isNullOrEmpty().not()
                    && it.barangayName.isNullOrEmpty().not() -> {
                "${it.barangayName}, ${it.street}"
            }

            else -> it.street
        }
        // A null province or postal code is printed as "null" by the string
        // template. This must stay the same as the card text built in AddressItemButton.
        val address = "$fullStreetAddress, ${it.provinceName}, ${it.postalCode}"

        // Confirming deletes through the view model and then clears the selection. Dismissing only
        // clears it, so the address stays in the list.
        confirmationDialog(
            title = stringResource(Res.string.delete_confirmation, address),
            onConfirm = {
                viewModel.onDeleteAddress(it)
                selectedAddress.value = null
            },
            onDismiss = {
                selectedAddress.value = null
            }
        )
    }
    // The loading dialog stays up for as long as the view model keeps showLoading true.
    if (uiState.showLoading) {
        loadingDialog()
    }
    // The error dialog is shown while errorMessage is non-null. Dismissing it calls clearError,
    // which must reset that message, or the dialog would be drawn again on the next recomposition.
    uiState.errorMessage?.let {
        showDialogMessage(
            resultState = ResultState.ErrorState,
            description = it,
            onDismiss = {
                viewModel.clearError()
            }
        )
    }
}

/**
 * Stateless layout: it only reads uiState and forwards user actions through callback, so any
 * behaviour change belongs in AddressBookScreen or the view model.
 */
@Composable
private fun AddressBookContent(
    callback: AddressBookCallback,
    uiState: AddressBookUIState
) {
    Scaffold(
        topBar = {
            Toolbar(
                title = stringResource(Res.string.address_book_title),
                onNavigationClick = callback.onBackPressed,
                contentColor = MaterialTheme.colorScheme.primary,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = screenHorizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // A null addressList draws no cards, but the add button below is still shown. The
                // index from forEachIndexed is ignored.
                uiState.addressList?.forEachIndexed { _, shippingAddress ->
                    AddressItemButton(
                        shippingAddress = shippingAddress,
                        onEdit = callback.onAddressEditButtonClick,
                        onSelect = { callback.onClickAddress(it) },
                        onDelete = { callback.onDeleteAddress(it) }
                    )
                }
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // The add button sits after the last card inside the same scrolling column, so a
                // long list scrolls it out of view.
                FilledButton(
                    modifier = Modifier.fillMaxWidth().padding(vertical = sectionSpacing),
                    text = stringResource(Res.string.add_address),
                    onClick = {
                        callback.onAddAddressButtonClick()
                    }
                )
            }
        }
    )
}


/**
 * One address card. A tap anywhere on the card reports the address through onSelect, while the
 * delete icon reports it through onDelete. Both hand over the nullable address as they received
 * it.
 */
@Composable
private fun AddressItemButton(
    shippingAddress: ShippingAddress?,
    onEdit: (ShippingAddress?) -> Unit,
    onSelect: (ShippingAddress?) -> Unit,
    onDelete: (ShippingAddress?) -> Unit
) {
    val fullStreetAddress = when {
        shippingAddress?.street.isNullOrEmpty().not()
                && shippingAddress?.barangayName.isNullOrEmpty().not()
                && shippingAddress?.cityName.isNullOrEmpty().not() -> {
            "${shippingAddress?.barangayName}, ${shippingAddress?.street}, ${shippingAddress?.cityName}"
        }

        shippingAddress?.street.isNullOrEmpty().not()
                && shippingAddress?.barangayName.isNullOrEmpty().not() -> {
            "${shippingAddress?.barangayName}, ${shippingAddress?.street}"
        }

        else -> shippingAddress?.street
    }

    // Adds province and postal code to the street part. For example, "Barangay 1, Main St,
    // Springfield" with province "North" and code "1234" gives "Barangay 1, Main St, Springfield,
    // North, 1234". A null province or code appears as "null", and this text must match the one
    // built for the delete dialog.
    val fullAddress = "$fullStreetAddress, ${shippingAddress?.provinceName}, ${shippingAddress?.postalCode}"

    // Missing contact details are shown as empty text rather than "null".
    val contactName = shippingAddress?.contactPerson ?: ""
    val mobileNumber = shippingAddress?.mobileNo ?: ""

    // The label is lowercased before it is compared with the AddressLabel values. Any other label,
    // or a null one, gets the location pin icon.
    val icon = when (shippingAddress?.label?.lowercase()) {
        AddressLabel.Home.value -> Res.drawable.ic_home
        AddressLabel.Office.value -> Res.drawable.ic_work
        else -> Res.drawable.ic_location_pin_filled
    }
    val iconModifier = Modifier
        .size(iconSize)
        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(iconCornerRadius))
        .padding(smallSpacing)
    // The surface background is applied before noRippleClickable and the inner padding after it,
    // so the whole rounded card, padding included, responds to the tap without a ripple.
    Column(
        modifier = Modifier
            .padding(bottom = smallSpacing)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(cardCornerRadius))
            .fillMaxWidth()
            .noRippleClickable {
                onSelect.invoke(shippingAddress)
            }
            .padding(contentPadding)
    ) {
        Row(
            modifier = Modifier.padding(bottom = sectionSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = iconModifier,
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.size(contentPadding))
            // Shows the stored label with its first character uppercased, for example "home"
            // becomes "Home". A null label shows as empty text.
            TextLabelLarge(
                text = shippingAddress?.label?.replaceFirstChar { it.uppercase() } ?: "",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) makes the text column take the width left over, so the delete button
            // stays at the right edge even with long addresses.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                TextBodySmall(
                    text = contactName,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                TextBodySmall(
                    text = fullAddress,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.size(smallSpacing))
                // The country code +63 is always put in front of the stored number. An empty
                // number shows as "+63" alone.
                TextBodySmall(
                    text = "+63${mobileNumber}",
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This only reports the address. The actual deletion waits for the confirmation
                // dialog in AddressBookScreen.
                IconButton(
                    onClick = { onDelete.invoke(shippingAddress) }
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_delete),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
