/*
 * Reads and writes the FavoriteBiller table through a SqlDriver. The three read methods each
 * return a Query whose inner class builds the SELECT, binds its arguments and turns each cursor
 * row into a caller-chosen type through a mapper. The three write methods run a statement, wait
 * for it, and then emit the "FavoriteBiller" table name. Every inner query registers its listeners
 * on that same name, so any delete or insert here tells all live queries to re-run.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class FavoriteBillerQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun existFavoriteBiller(
    userId: String?,
    billerTAG: String?,
    firstField: String?,
  ): Query<FavoriteBiller> = existFavoriteBiller(userId, billerTAG, firstField) { id, billerTAG, billerName, billerIcon, firstField, secondField, amount, userId ->
    FavoriteBiller(
      id,
      billerTAG,
      billerName,
      billerIcon,
      firstField,
      secondField,
      amount,
      userId
    )
  }

  /**
   * The cursor columns are read in the SELECT's column order, 0 to 7; changing the select list
   * means changing these indexes too. Id is forced non-null with !!, while amount (a double) and
   * the text columns may be null.
   */
  public fun <T : Any> existFavoriteBiller(
    userId: String?,
    billerTAG: String?,
    firstField: String?,
    mapper: (
      id: Long,
      billerTAG: String?,
      billerName: String?,
      billerIcon: String?,
      firstField: String?,
      secondField: String?,
      amount: Double?,
      userId: String?,
    ) -> T,
  ): Query<T> = ExistFavoriteBillerQuery(userId, billerTAG, firstField) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getString(7)
    )
  }

  public fun getFavoriteBillerDetails(favoriteBillerId: Long): Query<FavoriteBiller> =
      getFavoriteBillerDetails(favoriteBillerId) { id, billerTAG, billerName, billerIcon, firstField, secondField, amount, userId ->
    FavoriteBiller(
      id,
      billerTAG,
      billerName,
      billerIcon,
      firstField,
      secondField,
      amount,
      userId
    )
  }

  public fun <T : Any> getFavoriteBillerDetails(favoriteBillerId: Long,
      mapper: (
    id: Long,
    billerTAG: String?,
    billerName: String?,
    billerIcon: String?,
    firstField: String?,
    secondField: String?,
    amount: Double?,
    userId: String?,
  ) -> T): Query<T> = FavoriteBillerDetailsQuery(favoriteBillerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getString(7)
    )
  }

  /**
   * Deletes by primary key and returns the driver's affected-row count, for example 1 when the id
   * existed and 0 when it did not.
   */
  public suspend fun deleteFavoriteBiller(id: Long): Long {
    val result = driver.execute(2120315420, """DELETE FROM FavoriteBiller WHERE id = ?""", 1) {
          bindLong(0, id)
        }.await()
    // Notification comes only after await(), so listeners re-run against the table after the
    // delete.
    notifyQueries(2120315420) { emit ->
      emit("FavoriteBiller")
    }
    return result
  }

  /**
   * The mapper parameter is named userId_ so it does not shadow the method's own userId argument.
   */
  public fun getFavoriteBillers(userId: String?): Query<FavoriteBiller> = getFavoriteBillers(userId) { id, billerTAG, billerName, billerIcon, firstField, secondField, amount, userId_ ->
    FavoriteBiller(
      id,
      billerTAG,
      billerName,
      billerIcon,
      firstField,
      secondField,
      amount,
      userId_
    )
  }

  public fun <T : Any> getFavoriteBillers(userId: String?,
      mapper: (
    id: Long,
    billerTAG: String?,
    billerName: String?,
    billerIcon: String?,
    firstField: String?,
    secondField: String?,
    amount: Double?,
    userId: String?,
  ) -> T): Query<T> = FavoriteBillersQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getString(7)
    )
  }

  /**
   * Each key is compared with IS when it is null and with = otherwise, because "column = NULL"
   * never matches in SQL.
   */
  public suspend fun deleteFavoriteBillerByKeys(
    billerTAG: String?,
    firstField: String?,
    userId: String?,
  ): Long {
    // The SQL text changes with which keys are null, so null is passed as the statement identifier
    // rather than a fixed one. For example, billerTAG = null with the other keys set gives
    // "billerTAG IS ? AND firstField = ? AND userId = ?", with null bound to the first
    // placeholder.
    val result = driver.execute(null, """DELETE FROM FavoriteBiller WHERE billerTAG ${ if (billerTAG == null) "IS " else "=" }? AND firstField ${ if (firstField == null) "IS" else "=" } ? AND userId ${ if (userId == null) "IS" else "=" } ?""", 3) {
          bindString(0, billerTAG)
          bindString(1, firstField)
          bindString(2, userId)
        }.await()
    notifyQueries(-1596716216) { emit ->
      emit("FavoriteBiller")
    }
    return result
  }

  /**
   * Returns the driver's affected-row count. Because the statement is INSERT OR IGNORE, a row that
   * a table constraint rejects is skipped without an error.
   */
  public suspend fun insertFavoriteBiller(
    billerTAG: String?,
    billerName: String?,
    billerIcon: String?,
    firstField: String?,
    secondField: String?,
    amount: Double?,
    userId: String?,
  ): Long {
    val result = driver.execute(-883136447, """
        |INSERT OR IGNORE INTO FavoriteBiller(
        |    billerTAG,
        |    billerName,
        |    billerIcon,
        |    firstField,
        |    secondField,
        |    amount,
        |    userId
        |) VALUES (?,?,?,?,?,?, ?)
        """.trimMargin(), 7) {
          bindString(0, billerTAG)
          bindString(1, billerName)
          bindString(2, billerIcon)
          bindString(3, firstField)
          bindString(4, secondField)
          // The amount may be null; bindDouble then stores SQL NULL.
          bindDouble(5, amount)
          bindString(6, userId)
        }.await()
    notifyQueries(-883136447) { emit ->
      emit("FavoriteBiller")
    }
    return result
  }

  /**
   * Finds at most one row (LIMIT 1) matching the user, tag and first field. It uses the same IS
   * versus = switch per argument as the delete by keys.
   */
  private inner class ExistFavoriteBillerQuery<out T : Any>(
    public val userId: String?,
    public val billerTAG: String?,
    public val firstField: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Ties this query to the table name emitted by the write methods, so the query is re-run after
     * each write.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FavoriteBiller", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavoriteBiller", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT FavoriteBiller.id, FavoriteBiller.billerTAG, FavoriteBiller.billerName, FavoriteBiller.billerIcon, FavoriteBiller.firstField, FavoriteBiller.secondField, FavoriteBiller.amount, FavoriteBiller.userId FROM FavoriteBiller WHERE userId ${ if (userId == null) "IS" else "=" } ? AND billerTAG ${ if (billerTAG == null) "IS" else "=" } ? AND firstField ${ if (firstField == null) "IS" else "=" } ? LIMIT 1
    """.trimMargin(), mapper, 3) {
      // Bind order must follow the placeholder order in the WHERE clause: userId, then billerTAG,
      // then firstField. This differs from the method's parameter order.
      bindString(0, userId)
      bindString(1, billerTAG)
      bindString(2, firstField)
    }

    override fun toString(): String = "BillsPayManagement.sq:existFavoriteBiller"
  }

  /**
   * Looks up a row by id, so it yields at most one row. Its SQL text is fixed, so a constant
   * statement identifier can be passed.
   */
  private inner class FavoriteBillerDetailsQuery<out T : Any>(
    public val favoriteBillerId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FavoriteBiller", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavoriteBiller", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-900909015,
        """SELECT FavoriteBiller.id, FavoriteBiller.billerTAG, FavoriteBiller.billerName, FavoriteBiller.billerIcon, FavoriteBiller.firstField, FavoriteBiller.secondField, FavoriteBiller.amount, FavoriteBiller.userId FROM FavoriteBiller WHERE id = ?""",
        mapper, 1) {
      bindLong(0, favoriteBillerId)
    }

    override fun toString(): String = "BillsPayManagement.sq:getFavoriteBillerDetails"
  }

  /**
   * Lists every row for one user. A null userId selects rows whose userId IS NULL, not all rows.
   */
  private inner class FavoriteBillersQuery<out T : Any>(
    public val userId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FavoriteBiller", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavoriteBiller", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT FavoriteBiller.id, FavoriteBiller.billerTAG, FavoriteBiller.billerName, FavoriteBiller.billerIcon, FavoriteBiller.firstField, FavoriteBiller.secondField, FavoriteBiller.amount, FavoriteBiller.userId FROM FavoriteBiller WHERE userId ${ if (userId == null) "IS" else "=" } ?""", mapper, 1) {
      bindString(0, userId)
    }

    /**
     * This label is what the query prints as its string form, for example in logs.
     */
    override fun toString(): String = "BillsPayManagement.sq:getFavoriteBillers"
  }
}
