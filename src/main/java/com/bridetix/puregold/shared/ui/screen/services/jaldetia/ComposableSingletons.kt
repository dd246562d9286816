/*
 * Holds the composable lambdas for the buy load screen together with the private composables they
 * call. Each public property is a lambda typed to a Compose receiver scope (LazyGridItemScope,
 * LazyItemScope or RowScope), so it fits the item or row content slots of lazy grids, lazy lists
 * and rows. The lambdas ignore their scope and index arguments, or forward them to helpers that do
 * not use them. Because they are vals of an object, each lambda is created once and the same
 * instance is reused on every composition. Two private values hold sample content: a fully
 * populated load section with no-op callbacks, and a load option card whose selection can be
 * toggled.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import com.bridetix.puregold.shared.ui.components.TextLabelLarge

import theme.AppColors

/** Composable lambdas shared by the buy load screen. */
internal object ComposableSingletons {
     /**
      * Forwards the grid scope to spacerItem, which ignores it.
      */
     val spacerComposable: @Composable (LazyGridItemScope) -> Unit =
        { spacerItem(it) }

     /**
      * Header whose top padding is sectionSpacing; selectLoadAmountLabel uses headerTopSpacing
      * instead, and both use the same bottom padding.
      */
     val selectLoadAmountLabelTop: @Composable (LazyGridItemScope) -> Unit =
        { selectLoadAmountHeaderAlt(it) }

     val selectLoadAmountLabel: @Composable (LazyGridItemScope) -> Unit =
        { selectLoadAmountHeader(it) }

     /**
      * Both the scope and the Int are discarded, so every index renders the same
      * dataLoadPlaceholder content.
      */
     val gridSpacerItem: @Composable (LazyItemScope, Int) -> Unit =
        { _, _ -> gridSpacerContent() }

     val noPromosText: @Composable (LazyItemScope) -> Unit =
        { noPromosContent() }

     /**
      * changeButtonA and changeButtonB render identical "Change" text through two separate private
      * functions, so editing one does not change the other.
      */
     val changeButtonA: @Composable (RowScope) -> Unit =
        { _ -> changeButtonAltItem() }

     val changeButtonB: @Composable (RowScope) -> Unit =
        { _ -> changeButtonItem() }

     /**
      * The index is ignored, so each slot renders one dividerSection.
      */
     val itemsPlaceholder: @Composable (LazyGridItemScope, Int) -> Unit =
        { _, _ -> itemsPlaceholderContent() }

    /**
     * Wires all thirteen callbacks to no-op lambdas, so no interaction changes anything. The
     * providers state sets loading = true while still supplying five entries, the last three
     * identical, so the loading flag and duplicate entries appear together.
     */
    private val JaldeTiaPreview = @Composable {
        // Two options are offered, and the second one is also passed as selectedLoadType.
        val loadOptions = listOf(
            JaldeTiaOption.RegularLoadOption,
            JaldeTiaOption.DataLoadOption,
        )

        // The callbacks come first and the state second; commercialLoadState holds an empty but
        // non-null dataLoads list, unlike DataLoadState's default of null.
        loadSectionContent(
            JaldeTiaCallback(
                onBackClick = {},
                onTabSelect = {},
                onNumberChanged = {},
                onLoadOptionSelected = {},
                onNewNumberClick = {},
                onInfoClick = {},
                onNumberSourceChange = {},
                onDataLoadSelect = {},
                onPromoInquiry = {},
                onPayClick = {},
                onNetworkNameSelected = {},
                onNetworkProviderSelected = {},
                onNumberChipClick = {},
            ),
            JaldeTiaUiState(
                mobileNo = "9123456789",
                loadOptions = loadOptions,
                selectedLoadType = JaldeTiaOption.DataLoadOption,
                commercialLoadState = DataLoadState(dataLoads = emptyList()),
                loadTypes = listOf("Mobile", "Broadband"),
                selectedLoadTypeItem = "Mobile",
                loadNetworkProviders = LoadNetworkProvidersState(
                    loading = true,
                    providers = listOf(
                        GetLoadNetworkProviderResponse(
                            "https://cdn.example/telco/globe_logo.svg",
                            "GLOBE"
                        ),
                        GetLoadNetworkProviderResponse(
                            "https://cdn.example/telco/smart_logo.svg",
                            "SMART"
                        ),
                        GetLoadNetworkProviderResponse(
                            "https://cdn.example/telco/gomo_logo.svg",
                            "GOMO"
                        ),
                        GetLoadNetworkProviderResponse(
                            "https://cdn.example/telco/gomo_logo.svg",
                            "GOMO"
                        ),
                        GetLoadNetworkProviderResponse(
                            "https://cdn.example/telco/gomo_logo.svg",
                            "GOMO"
                        ),
                    ),
                ),
            )
        )
    }

    private val ToggleDemo = @Composable {
        // remember keeps the flag across recompositions, and without it every recomposition would
        // reset it to false; mutableStateOf makes each write trigger a recomposition.
        var isToggled by remember { mutableStateOf(false) }
        // The card starts unselected, the first click sets isSelected to true, and the second sets
        // it back to false.
        LoadOptionCard(
            text = JaldeTiaAmount.Regular1000.label,
            isSelected = isToggled,
            onClick = { isToggled = !isToggled }
        )
    }

    @Composable
    private fun itemsPlaceholderContent() {
        dividerSection()
    }

    @Composable
    private fun changeButtonItem() {
        Text(
            text = "Change",
            color = MaterialTheme.colorScheme.I(),
            style = MaterialTheme.typography.j(),
            fontWeight = FontWeight.b.h()
        )
    }

    @Composable
    private fun selectLoadAmountHeaderAlt(item: LazyGridItemScope) {
                // The item parameter is unused; the padding is the only difference from
                // selectLoadAmountHeader.
                TextLabelLarge(
                    modifier = Modifier
                        .padding(
                            top = AppColors.sectionSpacing(),
                            bottom = AppColors.headerBottomSpacing()
                        ),
                    text = "Select Load Amount",
                    fontWeight = FontWeight.b.h(),
                )
    }

    @Composable
    private fun selectLoadAmountHeader(item: LazyGridItemScope) {
                TextLabelLarge(
                    modifier = Modifier
                        .padding(
                            top = AppColors.headerTopSpacing(),
                            bottom = AppColors.headerBottomSpacing()
                        ),
                    text = "Select Load Amount",
                    fontWeight = FontWeight.b.h()
                )
    }

    @Composable
    private fun spacerItem(item: LazyGridItemScope) {
                // Spacer has no size of its own, so the vertical gap it leaves comes only from the
                // top padding of sectionSpacing.
                Spacer(
                    modifier = Modifier
                        .padding(
                            top = AppColors.sectionSpacing()
                        )
                )
    }

    @Composable
    private fun changeButtonAltItem() {
        Text(
            text = "Change",
            color = MaterialTheme.colorScheme.I(),
            style = MaterialTheme.typography.j(),
            fontWeight = FontWeight.b.h()
        )
    }

    @Composable
    private fun gridSpacerContent() {
        dataLoadPlaceholder()
    }

    @Composable
    private fun noPromosContent() {
        // The 32dp vertical padding adds that space both above and below the message.
        Box(
            modifier = Modifier
                .h()
                .padding(vertical = 32.dp),
            contentAlignment = Alignment.a.e()
        ) {
            Text(
                text = "No promos available",
                color = MaterialTheme.colorScheme.D(),
                style = MaterialTheme.typography.b()
            )
        }
    }
}
