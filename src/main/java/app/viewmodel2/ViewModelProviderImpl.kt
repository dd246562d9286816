package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.coroutine.ModelKeys
import app.coroutine.SyncLock
import kotlin.reflect.KClass

/**
 * A simple class for storing and retrieving [ViewModel] instances.
 *
 * Instances are kept in a [ViewModelStore]; missing ones are created with a [ViewModelProvider.Factory].
 *
 * @property store The instance of [ViewModelStore] holding the ViewModel.
 * @property factory A [ViewModelProvider.Factory] for creating new ViewModel instances.
 * @property defaultExtras The starting CreationExtras ViewModels will receive when created
 * by this ViewModelProvider.
 */
internal class ViewModelProviderImpl internal constructor(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    /**
     * One lock per provider makes lookup and creation a single step, so two callers with the same
     * key cannot both create and store a ViewModel.
     */
    private val lock = SyncLock()

    /**
     * Returns an existing ViewModel or creates a new one.
     *
     * The created ViewModel is put into the store under the given key.
     *
     * @param <T> The type of ViewModel
     * @param key The key to use to identify the ViewModel.
     * @param modelClass The class of the ViewModel to create an instance of it if it is not present.
     * @return A ViewModel that is an instance of the given type T.
     */
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ModelKeys.keyFor(modelClass),
    ): T {
        synchronized(lock) {
            val viewModel = store.get(key)
            // isInstance is false for null, so both a missing key and a key holding another type
            // fall through to creation; the new instance is then put under that same key.
            if (modelClass.isInstance(viewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            } else {
                val extras = MutableCreationExtras(defaultExtras)
                // Set after copying the defaults, so it overrides any VIEW_MODEL_KEY in
                // defaultExtras.
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                return ViewModelCreator.create(factory, modelClass, extras).also {
                    store.put(key, it)
                }
            }
        }
    }
}
