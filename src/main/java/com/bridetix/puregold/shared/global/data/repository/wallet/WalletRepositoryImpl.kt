package com.bridetix.puregold.shared.global.data.repository.wallet

import app.cash.sqldelight.Query
import app.cash.sqldelight.m_2
import com.bridetix.puregold.cache.WalletTransactionQueries
import com.bridetix.puregold.shared.global.data.model.response.wallet.WalletTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import walletcache.insertTransaction

class WalletRepositoryImpl internal constructor(
    private val queries: WalletTransactionQueries
) {

    // Inserts every non-null transaction whose id is not stored yet; a missing id is looked up as "".
    internal fun insertMissingTransactions(
        value: List<WalletTransaction?>
    ): suspend m_2.() -> Unit = {
        for (transaction in value) {
            // Null entries are skipped one by one rather than failing the whole list.
            if (transaction != null) {
                val transactionId = transaction.transactionId ?: ""
                // The check and insert happen one transaction at a time. A later duplicate in the
                // same list is skipped only if the earlier insert is already visible here.
                val stored = queries.selectByTransactionId(transactionId).executeAsList()
                if (stored.isEmpty()) {
                    insertTransaction(queries, transaction)
                }
            }
        }
    }

}

private class WalletValueFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Cold flow: every collect starts a fresh upstream collection with its own collector
        // wrapper.
        upstream.collect(WalletValueCollector(collector))
    }
}

private class WalletValueCollector<T : Any>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        // Each upstream query notification produces exactly one downstream emission, in the same
        // order.
        collector.emit(value.f())
    }
}

private class WalletRecordFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(WalletRecordCollector(collector))
    }
}

private class WalletRecordCollector<T : Any>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        collector.emit(value.f())
    }
}
