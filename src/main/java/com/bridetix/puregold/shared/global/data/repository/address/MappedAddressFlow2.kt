/*
 * Wraps a flow so that collectors receive each upstream query's result list, mapped through
 * MappingCollector, instead of the query itself.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedAddressFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(MappingCollector(collector))
    }
}
