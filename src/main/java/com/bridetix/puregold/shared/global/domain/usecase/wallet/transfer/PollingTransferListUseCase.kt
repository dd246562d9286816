/*
 * Turns the repository's recent-recipient history into polling UI items exposed as a StateFlow.
 * Each emitted list is mapped element by element through TransferMapper. The StateFlow starts as
 * an empty list and stops collecting upstream five seconds after its last subscriber leaves. Each
 * call builds a new StateFlow on its own scope, so callers should keep one result.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import com.bridetix.puregold.cache.RecentRecipient
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mapper.TransferMapper

class PollingTransferListUseCase(
    private val transferRepo: TransferRepository
) {
    fun observeTransfersPolling(): StateFlow<List<TransferUiItem.PollingTransferList>> = transferRepo.getTransferHistory()
        .map { list: List<RecentRecipient> ->
            list.map {
                TransferMapper.mapRecentRecipient(
                    it
                )
            }
        }
        .stateIn(
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
}
