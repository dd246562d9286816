/*
 * For each response with a ranking, asks the repository's shopping product queries whether that
 * ranking is stored and inserts the response only when none is; responses without a ranking are
 * skipped.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import app.cash.sqldelight.m_2
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse

// Inserts every ranked category that is not cached yet.
private class SyncCategoryRankings(
    private val categories: List<GetProductCategoryResponse>,
    private val repository: ProductRepositoryImpl,
) : suspend m_2.() -> Unit {

    override suspend fun invoke(transaction: m_2) {
        categories.forEach { response ->
            response.ranking?.toLong()?.let { ranking ->
                val exist = repository.shoppingProductQueries
                    .checkCategoryIfExist(ranking)
                    .executeAsList()

                // An existing ranking keeps its stored row, so later data never updates it.
                if (exist.isEmpty()) {
                    // The !! cannot throw, since let only runs with a non-null ranking.
                    repository.shoppingProductQueries.insertCategory(
                        ranking = response.ranking!!.toLong(),
                        banner_image_url = response.bannerImageUrl,
                        category = response.category,
                        image = response.image,
                    )
                }
            }
        }
    }
}
