/*
 * Resolves ViewModels through Koin by wrapping a KoinViewModelFactory in a ViewModelProvider bound
 * to the caller's store. It also derives a store key so that differently qualified instances of
 * one class are kept apart. buildKey is pure and is reused by resolveViewModel to make that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools
import org.koin.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass

object ViewModelResolver {

    /**
     * Returns the explicit [key] if given, otherwise a key built from [qualifier] and [suffix].
     */
    fun buildKey(
        qualifier: Qualifier?,
        key: String?,
        suffix: String?
    ): String? {
        // An explicit key wins over everything. For example, qualifier value "main" with suffix
        // "app.MainVm" gives "main_app.MainVm", a null suffix gives just "main", and no key with
        // no qualifier gives null.
        return if (key != null) key
        else if (qualifier != null) "${qualifier.value}${suffix?.let { "_$it" } ?: ""}"
        else null
    }

    /**
     * Resolves a ViewModel of type [vmClass] from [viewModelStore].
     */
    fun <VM : ViewModel> resolveViewModel(
        vmClass: KClass<VM>,
        viewModelStore: ViewModelStore,
        key: String? = null,
        extras: CreationExtras,
        qualifier: Qualifier? = null,
        scope: Scope,
        callback: ParametersDefinition? = null
    ): VM {
        val factory = KoinViewModelFactory(
            kClass = vmClass,
            scope = scope,
            qualifier = qualifier,
            params = callback
        )

        val provider = ViewModelProvider.create(
            viewModelStore,
            factory,
            extras
        )

        val _key = buildKey(qualifier, key, KoinPlatformTools.getClassFullNameOrNull(vmClass))

        return if (_key != null) provider.get(_key, vmClass) else provider.get(vmClass)
    }
}
