/*
 * Buy-load screen built on JaldeTiaViewModel's state. One JaldeTiaCallback maps every user action
 * to a view-model method reference. The content shows, top to bottom: the number field with a
 * contacts link, two option rows, the network grid that collapses to the chosen network, the
 * amount section, and Next. The amount section switches between data promos and regular amounts by
 * loadType. Navigation events are collected once, and an error message stays in a dialog until
 * dismissed.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import org.koin.compose.viewmodel.koinViewModel
import theme.Dimens

/** The buy load form (RouteJaldeTia): number, load type, network and load; Next opens the payment. */
@Composable
fun JaldeTiaScreen(
    navController: NavController,
    viewModel: JaldeTiaViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()

    // collect suspends while the screen is shown, and each Navigate event is passed to
    // NavigationEventCollector.
    LaunchedEffect(Unit) {
        viewModel.events.collect(NavigationEventCollector(navController))
    }

    // Method references send each UI action straight to the view model, so the content composables
    // hold no logic of their own.
    val callback = JaldeTiaCallback(
        onBackPressed = { navController.popBackStack() },
        onClickNext = viewModel::next,
        onChangeMobileNo = viewModel::setMobileNo,
        onChangeLoadType = viewModel::setLoadOption,
        onSelectRegularLoad = viewModel::selectRegularLoad,
        onSelectCommercialLoad = viewModel::selectCommercialLoad,
        onEnterRegularLoad = viewModel::enterRegularLoad,
        onSelectDataLoad = viewModel::selectDataLoad,
        onRefreshDataLoad = viewModel::loadDataLoads,
        onClickTryAgain = viewModel::loadNetworkProviders,
        onSelectLoadType = viewModel::selectLoadType,
        onSelectLoadNetworkProvider = viewModel::selectNetworkProvider,
        onAddressBookClick = viewModel::pickContact,
    )

    // The toolbar's back action pops this screen.
    Scaffold(
        topBar = { Toolbar(title = "Buy Load", onNavigationClick = callback.onBackPressed) }
    ) { paddingValues ->
        JaldeTiaContent(callback, state, Modifier.padding(paddingValues))
    }

    // Shown while errorMessage is non-null, for example after next rejects the number; dismissing
    // it calls clearError.
    state.errorMessage?.let { message ->
        showDialogMessage(dialogType = ResultState.FailedState, message = message, onDismiss = { viewModel.clearError() })
    }
}

@Composable
private fun JaldeTiaContent(callback: JaldeTiaCallback, state: JaldeTiaUIState, modifier: Modifier) {
    // Starts expanded, so the full grid shows first. This is local remembered state, not
    // view-model state, so it resets when the composition is recreated. The MutableState is passed
    // to ProviderItemContent, which can change it.
    val isExpanded = remember { mutableStateOf(true) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        // The field accepts at most 11 characters. contactMobileNo is passed as updatedValue;
        // pickContact sets it together with mobileNo when a contact is chosen.
        TextFieldOutlined(
            label = "Mobile number",
            keyboardType = KeyboardType.Phone,
            maxLength = 11,
            value = state.mobileNo,
            updatedValue = state.contactMobileNo,
            onValueChange = callback.onChangeMobileNo,
        )
        // Tapping the text calls pickContact, which fills the number from the chosen contact.
        TextBodyLarge(modifier = Modifier.clickable { callback.onAddressBookClick() }, text = "Choose from contacts")
        // The first row shows the load-type strings as they are. The second row shows each
        // option's label, and a null loadOptions gives an empty row.
        OptionRow(state.loadTypes, state.selectedLoadType, { it }, callback.onSelectLoadType)
        OptionRow(state.loadOptions.orEmpty(), state.loadType, { it.label }, callback.onChangeLoadType)

        TextLabelLarge(text = "Network", fontWeight = FontWeight.SemiBold)
        val providers = state.networkProvidersState.providers.orEmpty()
        // Three cases. An error shows a retry that reloads the providers. An expanded picker, or
        // one with no provider chosen, shows the grid. Otherwise only the chosen network shows,
        // and tapping it sets isExpanded back to true.
        if (state.networkProvidersState.error != null) {
            ErrorContent(message = state.networkProvidersState.error, onRetry = callback.onClickTryAgain)
        } else if (isExpanded.value || state.selectedNetworkProvider == null) {
            // The grid sits inside a vertically scrolling column, so its height must be bounded;
            // heightIn(max = 240.dp) provides that bound. It lays providers out three per row.
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.heightIn(max = 240.dp)) {
                // Each cell's content comes from a ProviderItemContent object invoked with the
                // item scope and the index, and its contentType comes from ProviderItemLookup.
                items(providers.size, contentType = ProviderItemLookup(providers)) { index ->
                    ProviderItemContent(providers, state.selectedNetworkProvider, callback.onSelectLoadNetworkProvider, isExpanded)(this, index)
                }
            }
        } else {
            networkProviderSection(state.selectedNetworkProvider, true) { isExpanded.value = true }
        }

        TextLabelLarge(text = "Select Load Amount", fontWeight = FontWeight.SemiBold)
        // For data, an error shows a retry that calls loadDataLoads. An empty list shows a
        // no-promos note. A null list, meaning not loaded yet, shows nothing.
        if (state.loadType == JaldeTiaOption.DataLoadOption) {
            if (state.dataLoadState.error != null) {
                ErrorContent(message = state.dataLoadState.error, onRetry = callback.onRefreshDataLoad)
            } else if (state.dataLoadState.dataLoads?.isEmpty() == true) {
                TextBodyLarge(text = "No promos available")
            }
            state.dataLoadState.dataLoads.orEmpty().forEach { load ->
                SelectableItem("${load.command} - ${load.description} (₱${load.amount})", load == state.selectedDataLoad) {
                    callback.onSelectDataLoad(load)
                }
            }
        } else {
            // chunked(3) puts the amounts in rows of three: seven amounts give rows of 3, 3 and 1,
            // and the single last item takes the full width through its weight. Picking a chip
            // clears the typed amount, and typing clears the chip.
            state.regularLoads.chunked(3).forEach { OptionRow(it, state.selectedRegularLoad, { it.label }, callback.onSelectRegularLoad) }
            TextFieldOutlined(
                label = "Other amount",
                keyboardType = KeyboardType.Number,
                value = state.regularLoadAmount,
                onValueChange = callback.onEnterRegularLoad,
            )
        }

        // enablePayButton is recomputed by the view model after every form change.
        FilledButton(
            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingMedium),
            text = "Next",
            enabled = state.enablePayButton,
            onClick = callback.onClickNext,
        )
    }
}

/** One row of choices; the chosen one is highlighted. */
@Composable
private fun <T> OptionRow(options: List<T>, selected: T?, label: (T) -> String, onSelect: (T) -> Unit) {
    // Every option gets weight 1f, so a row splits its width equally. The highlight is decided by
    // equality with selected.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
        options.forEach { option ->
            SelectableItem(label(option), option == selected, Modifier.weight(1f)) { onSelect(option) }
        }
    }
}

@Composable
private fun SelectableItem(text: String, selected: Boolean, modifier: Modifier = Modifier.fillMaxWidth(), onClick: () -> Unit) {
    // clip comes before background, so the highlight has rounded corners. clickable comes before
    // padding, so the padded area is tappable too.
    TextBodyLarge(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
            .clickable { onClick() }
            .padding(Dimens.spacingSmall),
        text = text,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** One network in the provider grid (ProviderItemContent); tapping it selects it. */
@Composable
internal fun networkProviderSection(response: GetLoadNetworkProviderResponse, selected: Boolean, onClick: () -> Unit) {
    // A null telco shows empty text. The 2.dp padding sits outside the highlight, leaving gaps
    // between grid cells.
    SelectableItem(response.telco.orEmpty(), selected, Modifier.padding(2.dp).fillMaxWidth(), onClick)
}

/** Collapses or expands the provider picker (ProviderSelectAction collapses it once a network is chosen). */
internal fun setSelectionFlag(isExpanded: MutableState<Boolean>, value: Boolean) {
    // Writing the MutableState recomposes everything that reads isExpanded, such as the provider
    // section's expanded-or-collapsed check.
    isExpanded.value = value
}
