/*
 * Supplies two reusable composable lambdas: an icon tinted with the theme's onSurface color, and a
 * lazy-list item body that ignores its index and renders the loading-error component.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.bridetix.puregold.shared.ui.components.LoadingError
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.loan

object CategoryClassComposables {
    /**
     * A null content description marks the icon as decorative for accessibility services.
     */
    val iconLambda : @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.loan),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    // Item content shown while the product list is loading
    val cartItemLambda : @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        LoadingError()
    }
}
