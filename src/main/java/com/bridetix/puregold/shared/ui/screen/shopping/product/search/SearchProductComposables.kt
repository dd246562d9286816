/*
 * Holds reusable composable lambdas for the product search screen. Three of them draw a drawable
 * resource as an icon or image. The other two are grid item slots that render the LoadingError
 * component.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.bridetix.puregold.shared.ui.components.LoadingError
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.barcode
import resources.close
import resources.loan

object SearchProductComposables {
    /**
     * The icon is tinted with the theme's onSurface color, so it follows the active color scheme.
     */
    val titleLambda = @Composable {
        Icon(
            painter = painterResource(resource = Res.drawable.barcode),
            contentDescription = null, // Provide a proper content description
            tint = MaterialTheme.colorScheme.onSurface

        )
    }

    /**
     * Both grid item lambdas ignore their index and show the same LoadingError content for every
     * item.
     */
    val secondItemLambda:
            @Composable LazyGridItemScope.(
                index: Int
            ) -> Unit = {
        LoadingError()
    }

    val firstItemLambda:
            @Composable LazyGridItemScope.(
                index: Int
            ) -> Unit = {
        LoadingError()
    }

    /**
     * Image applies no tint, unlike the Icon lambdas, so the drawable keeps its own colors.
     */
    val emptyLabelLambda = @Composable {
        Image(
            painter = painterResource(resource = Res.drawable.close),
            contentDescription = null // Provide a proper content description
        )
    }

    /**
     * Drawn the same way as titleLambda, with the loan drawable.
     */
    val subtitleLambda = @Composable {
        Icon(
            painter = painterResource(resource = Res.drawable.loan),
            contentDescription = null, // Provide a proper content description
            tint = MaterialTheme.colorScheme.onSurface

        )
    }

}
