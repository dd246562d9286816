/*
 * Supplies the loading content shown while the self-checkout cart is prepared, as a composable
 * lambda with an AnimatedVisibilityScope receiver, so it can be passed wherever such a lambda is
 * expected.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.components.LoadingIndicator

object ScanStoreCodeComposables {

  /**
   * Held as a value, so every caller gets the same lambda instance, which delegates to the private
   * composable.
   */
  val preparingCartLambda: @Composable AnimatedVisibilityScope.() -> Unit = { PreparingCartContent() }

  @Composable
  private fun AnimatedVisibilityScope.PreparingCartContent() {
    LoadingError(LoadingIndicator.Type.CART, "Please wait while we prepare your shopping cart.")
  }
}
