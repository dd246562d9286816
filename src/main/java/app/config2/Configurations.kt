/*
 * Adds configure to a Koin definition: it applies an optional block to the definition's
 * BeanDefinition, then updates the module's indexes for whatever the block changed. A changed
 * qualifier re-indexes the primary type, any secondary types get indexed, and a single-instance
 * definition marked created-at-start is queued for eager creation. A null block leaves everything
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.config2

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory

public fun <R> KoinDefinition<R>.configure(block: (BeanDefinition<R>.() -> Unit)?) =
    apply {
        if (block != null) {
            val builder = factory.beanDefinition
            val previousQualifier = builder.qualifier
            builder.block()

            if (builder.qualifier != previousQualifier) {
                module.indexPrimaryType(factory)
            }
            if (builder.secondaryTypes.isNotEmpty()) {
                module.indexSecondaryTypes(factory)
            }
            // Only SingleInstanceFactory definitions trigger prepareForCreationAtStart; other
            // definitions created at start fire no callback.
            if (builder._createdAtStart && factory is SingleInstanceFactory<*>) {
                module.prepareForCreationAtStart(factory as SingleInstanceFactory<*>)
            }
        }
    }
