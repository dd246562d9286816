/*
 * Turns the repository's favorite recipients into UI items exposed as a StateFlow, mapping each
 * list element by element through TransferMapper. Eagerly sharing starts collecting as soon as
 * observeTransfers is called. Nothing here cancels the scope it creates, so collection is never
 * stopped. Each call therefore starts another collector.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import com.bridetix.puregold.cache.FavoriteRecipient
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mapper.TransferMapper

class TransferListUseCase(
    private val transferRepo: TransferRepository
) {
    fun observeTransfers(): StateFlow<List<TransferUiItem>> = transferRepo.getTransferEvents()
        .map { list: List<FavoriteRecipient> ->
            list.map {
                TransferMapper.mapFavoriteRecipient(
                    it
                )
            }
        }
        .stateIn(
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )
}
