package app.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Owners that are not a HasDefaultViewModelProviderFactory get CreationExtras.Empty, so callers
 * always receive non-null extras.
 */
object ViewModelExtras {

    /**
     * Extracts [CreationExtras] from a [ViewModelStoreOwner] if it is a [HasDefaultViewModelProviderFactory],
     * otherwise returns [CreationExtras.Empty].
     */
    fun creationExtrasOf(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras =
        when (viewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
}
