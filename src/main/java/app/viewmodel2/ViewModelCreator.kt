/*
 * Creates a ViewModel from a factory that may not implement every create overload. It tries the
 * KClass-with-extras form, then Class-with-extras, then Class alone, moving on whenever the
 * factory throws AbstractMethodError.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

@PublishedApi
internal object ViewModelCreator {
    @Suppress("DEPRECATION")
    fun <T : ViewModel> create(factory: ViewModelProvider.Factory, modelClass: KClass<T>, extras: CreationExtras): T {
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
    }
}
