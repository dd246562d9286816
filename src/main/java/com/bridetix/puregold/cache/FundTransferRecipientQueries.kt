/*
 * Reads and writes two recipient tables through a SQLDelight driver. Each read has two forms. The
 * ...With form builds a Query that runs fixed SQL and passes each row's columns to a mapper
 * supplied by the caller. The plain form uses that mapper to build RecentRecipient or
 * FavoriteRecipient objects. An insert awaits the driver and then notifies queries watching
 * RecentRecipient, so they re-run.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class FundTransferRecipientQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun queryRecentRecipients(): Query<RecentRecipient> = queryRecentRecipientsWith { id, name, mobileNumber, amount, dateTime ->
    RecentRecipient(
      id,
  name,
  mobileNumber,
  amount,
  dateTime
    )
  }

  /**
   * Returns at most seven rows, newest first; dateTime is a string, so ordering is textual. Only
   * id is read as non-null, asserted with !!.
   */
  public fun <T : Any> queryRecentRecipientsWith(mapper: (
    id: Long,
    name: String?,
    mobileNumber: String?,
    amount: String?,
    dateTime: String?,
  ) -> T): Query<T> = Query(222619940, arrayOf("RecentRecipient"), driver,
      "FundTransferRecipientCache.sq", "getRecentRecipients",
      "SELECT RecentRecipient.id, RecentRecipient.name, RecentRecipient.mobileNumber, RecentRecipient.amount, RecentRecipient.dateTime FROM RecentRecipient ORDER BY dateTime DESC LIMIT 7") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Returns every FavoriteRecipient row with no ORDER BY, so row order is not fixed.
   */
  public fun <T : Any> queryFavoriteRecipientsWith(mapper: (
    id: Long,
    name: String?,
    mobileNumber: String?,
    amount: String?,
  ) -> T): Query<T> = Query(639307621, arrayOf("FavoriteRecipient"), driver,
      "FundTransferRecipientCache.sq", "getFavoriteRecipients",
      "SELECT FavoriteRecipient.id, FavoriteRecipient.name, FavoriteRecipient.mobileNumber, FavoriteRecipient.amount FROM FavoriteRecipient") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun queryFavoriteRecipients(): Query<FavoriteRecipient> = queryFavoriteRecipientsWith { id, name, mobileNumber, amount ->
    FavoriteRecipient(
      id,
  name,
  mobileNumber,
  amount
    )
  }

  public suspend fun insertRecentRecipient(
    name: String?,
    mobileNumber: String?,
    amount: String?,
    dateTime: String?,
  ): Long {
    // OR REPLACE overwrites any row clashing on a unique constraint; id is not bound, so SQLite
    // assigns it.
    val result = driver.execute(-955361473, """
    |INSERT OR REPLACE INTO RecentRecipient(
    |    name,
    |    mobileNumber,
    |    amount,
    |    dateTime
    |) VALUES (?,?,?,?)
    """.trimMargin(), 4) {
      bindString(0, name)
      bindString(1, mobileNumber)
      bindString(2, amount)
      bindString(3, dateTime)
    }
    // The awaited Long is whatever the driver reports for this statement, returned unchanged.
    val lastId = result.await()
    // Runs only after the write completes, so re-running listeners see the new row.
    notifyQueries(-955361473) { emit ->
      emit("RecentRecipient")
    }
    return lastId
  }
}
