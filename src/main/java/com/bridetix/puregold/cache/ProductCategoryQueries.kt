/*
 * Adds rows to Product_Category and looks rows up by ranking through the SQLDelight driver. After
 * a successful insert it notifies listeners of the "Product_Category" table. CheckCategoryQuery
 * registers its listeners under that same table name, so anyone observing a lookup is told to
 * re-run it after each insert.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ProductCategoryQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * Suspends until the driver reports a result, then returns that result converted to Long; the
     * nullable arguments go to the bind calls unchanged.
     */
    public suspend fun insertCategory(
        ranking: Long?,
        bannerImageUrl: String?,
        category: String?,
        image: String?,
    ): Long = driver.execute(
        identifier = -1419326405,
        sql = """
        |INSERT INTO Product_Category(
        |    ranking,
        |    bannerImageUrl,
        |    category,
        |    image
        |) VALUES (?,?,?,?)
        """.trimMargin(),
        parameters = 4
    ) {
        // Bind indexes are zero-based and must follow the VALUES order: ranking, bannerImageUrl,
        // category, image.
        bindLong(
            index = 0,
            long = ranking
        )
        bindString(
            index = 1,
            string = bannerImageUrl
        )
        bindString(
            index = 2,
            string = category
        )
        bindString(
            index = 3,
            string = image
        )
    }.await().toLong().also {
        // This runs only after await returns, so a failed insert throws before any listener is
        // notified.
        notifyQueries(-1419326405) { emit ->
            emit("Product_Category")
        }
    }

    public fun checkCategoryIfExist(ranking: Long): Query<Product_Category> = checkCategoryIfExist(ranking) { ranking_, bannerImageUrl, category, image ->
        Product_Category(
            ranking = ranking_,
            bannerImageUrl = bannerImageUrl,
            category = category,
            image = image
        )
    }

    /**
     * Column 0 is read with !!, so a row with a NULL ranking throws when mapped; the other three
     * columns stay nullable.
     */
    public fun <T : Any> checkCategoryIfExist(ranking: Long, mapper: (
        ranking: Long,
        bannerImageUrl: String?,
        category: String?,
        image: String?,
    ) -> T): Query<T> = CheckCategoryQuery(ranking) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3)
        )
    }

    private inner class CheckCategoryQuery<out T : Any>(
        public val ranking: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Each execution reruns the SELECT with the stored ranking bound to its single
         * placeholder.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return driver.executeQuery(
                identifier = 923211721,
                sql = """
            |SELECT Product_Category.ranking, Product_Category.bannerImageUrl, Product_Category.category, Product_Category.image FROM Product_Category WHERE ranking = ?
            """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindLong(
                    index = 0,
                    long = ranking
                )
            }
        }

        override fun addListener(listener: Query.Listener): Unit = driver.addListener("Product_Category", listener = listener)

        override fun removeListener(listener: Query.Listener): Unit = driver.removeListener("Product_Category", listener = listener)

        override fun toString(): String = "ShoppingProduct.sq:checkCategoryIfExist"
    }
}
