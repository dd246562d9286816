/*
 * Adapts SQLDelight query-change notifications into flows of whole result lists. The two flow and
 * collector pairs behave the same: each notification re-runs the query and emits one list.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.transfer

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TransferListFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        upstream.collect(TransferListCollector(collector))
    }
}

private class TransferListCollector<T : Any>(
    private val collector: FlowCollector<List<T>>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        // The list is emitted even when it is empty, so clearing the table reaches collectors as
        // an empty list.
        collector.emit(value.executeAsList())
    }
}

private class TransferListBatchFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        upstream.collect(TransferListBatchCollector(collector))
    }
}

private class TransferListBatchCollector<T : Any>(
    private val collector: FlowCollector<List<T>>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        // The whole result is fetched at once, so large tables are loaded fully into memory on
        // every change.
        collector.emit(value.executeAsList())
    }
}
