/*
 * Renders one order summary from a GetOrderListResponse as a row. The left column is weighted to
 * take the remaining width, which keeps the total at the right edge. Every field is read through a
 * null-safe call, so a null order still draws an empty card that responds to taps. The date and
 * the amount go through formatDateTime and formatPesoText before they are shown.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.formatDateTime
import app.util.formatPesoText
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import theme.AppColors

/** One order of the orders tab: store, order number, status and date, and its total; a tap opens it. */
@Composable
fun OrderCard(modifier: Modifier = Modifier, order: GetOrderListResponse?, onClick: () -> Unit) {
    // clickable comes before padding, so the whole card, padding included, takes the tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(AppColors.cornerRadius))
            .clickable { onClick() }
            .padding(AppColors.spacingMedium),
    ) {
        // The third line joins only what exists. listOfNotNull drops a null status, and ifEmpty
        // turns an empty formatted date into null. With status "Delivered" and no date it reads
        // just "Delivered", with no trailing separator.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = order?.storeName.orEmpty(), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Bold)
            Text(text = order?.orderID.orEmpty(), style = MaterialTheme.typography.bodySmall)
            Text(
                text = listOfNotNull(order?.orderStatus, formatDateTime(order?.orderCompletedDate).ifEmpty { null }).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // A null total is passed to formatPesoText as empty text.
        Text(text = order?.totalAmount.orEmpty().formatPesoText(), fontWeight = FontWeight.Bold)
    }
}
