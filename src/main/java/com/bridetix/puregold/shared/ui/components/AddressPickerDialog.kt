/*
 * Draws a three-step picker inside one dialog: province, then city, then barangay, with a
 * remembered level deciding which list is shown. Each row tap advances the level before calling
 * back. The caller can then load the next list and pass it in while the dialog already shows that
 * step, and isLoading shows a spinner above the list meanwhile. The level only moves forward and
 * the dialog never removes itself, so closing is left to the caller, through onDismiss or by no
 * longer composing it after a barangay is picked.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.province_city_barangay
import theme.AppColors

/**
 * Picks a province, then one of its cities, then one of its barangays, in one open dialog: each
 * pick is handed on at once, so the caller can load the next list while the dialog moves on.
 */
@Composable
fun AddressPickerDialog(
    provinces: List<ProvinceResponse>?,
    cities: List<CityResponse>?,
    barangays: List<BarangayResponse>?,
    isLoading: Boolean,
    onSelectProvince: (ProvinceResponse) -> Unit,
    onSelectCity: (CityResponse) -> Unit,
    onSelectBarangay: (BarangayResponse) -> Unit,
    onDismiss: () -> Unit,
) {
    // 0 shows provinces, 1 shows cities and anything higher shows barangays. remember keeps the
    // step across recompositions, but it starts again at 0 whenever the dialog re-enters
    // composition.
    var level by remember { mutableStateOf(0) }
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(AppColors.dialogCornerRadius)) {
            // The column is capped at 480dp tall. Longer lists scroll inside the card, and the
            // label and spinner scroll with them.
            Column(
                modifier = Modifier.padding(AppColors.dialogPadding).heightIn(max = 480.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LabelText(text = stringResource(Res.string.province_city_barangay))
                if (isLoading) CircularProgressIndicator()
                when (level) {
                    // A null list shows no rows. Right after a province is picked, step 1 stays
                    // empty, apart from the spinner when isLoading is true, until the caller
                    // passes cities in.
                    0 -> provinces.orEmpty().forEach { PickerRow(it.name) { level = 1; onSelectProvince(it) } }
                    // Picking a barangay leaves the level at 2, so further taps keep calling
                    // onSelectBarangay.
                    1 -> cities.orEmpty().forEach { PickerRow(it.name) { level = 2; onSelectCity(it) } }
                    else -> barangays.orEmpty().forEach { PickerRow(it.name) { onSelectBarangay(it) } }
                }
            }
        }
    }
}

@Composable
private fun PickerRow(name: String?, onClick: () -> Unit) {
    // A null name shows as an empty row that can still be tapped.
    Text(
        text = name.orEmpty(),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = AppColors.spacingMedium),
    )
}
