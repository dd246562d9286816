package app.config2

import instances.OrderMilestone
import scope.DefinitionBuilder
import scope.ScopeInstance

public fun ScopeInstance.configure(block: (DefinitionBuilder.() -> Unit)?) =
    apply {
        if (block != null) {
            val builder = definition().builder()
            // Read before the block runs so that a change made inside the block can be detected
            // afterwards.
            val previousQualifier = builder.qualifier()
            builder.block()

            if (builder.qualifier() != previousQualifier) {
                registry().onQualifierChanged(definition())
            }
            if (builder.bindings().isNotEmpty()) {
                registry().onBindingsAdded(definition())
            }
            // Only OrderMilestone definitions trigger onScoped; other scoped definitions fire no
            // callback.
            if (builder.isScoped() && definition() is OrderMilestone) {
                registry().onScoped(definition() as OrderMilestone)
            }
        }
    }
