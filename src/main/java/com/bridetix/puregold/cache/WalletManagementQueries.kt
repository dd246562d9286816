/*
 * Runs the SQL for the WalletActivity and WalletTransferTransaction tables through a SqlDriver and
 * turns cursor rows into objects. Each read returns a Query that listens on its table. Each write
 * calls notifyQueries with that table's name after the statement has been awaited, so live queries
 * on that table run again. Reads map columns by position through a caller-supplied mapper, and the
 * overloads without a mapper build the default row classes. Writes are suspend functions that
 * return the driver's Long result.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class WalletManagementQueries internal constructor(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Removes every row. Listeners on WalletTransferTransaction, such as
   * getWalletTransferTransaction queries, are told only after the delete has finished.
   */
  public suspend fun deleteAllWalletTransferTransactions(): Long {
    val _result = driver.execute(1_228_176_107,
        """DELETE FROM WalletTransferTransaction""", 0
    ).await()
    // Without this notification, an observed latest-transfer query would keep showing a row that
    // has been deleted.
    notifyQueries(1_228_176_107, { emit ->
      emit("WalletTransferTransaction")
    })
    return _result
  }

  /**
   * Overload that packs the fifteen columns into a WalletActivity in the same order.
   */
  public fun getWalletActivity(transactionId: String): Query<WalletActivity> =
      getWalletActivity(transactionId) { transactionId_, amount, createdAt, description, orderId,
        relatedTransactionId, status, storeCode, storeName, transactionCode, type, voucherCode,
        globeReferenceNumber, paymentDate, paymentMethod ->
    WalletActivity(
      transactionId_,
      amount,
      createdAt,
      description,
      orderId,
      relatedTransactionId,
      status,
      storeCode,
      storeName,
      transactionCode,
      type,
      voucherCode,
      globeReferenceNumber,
      paymentDate,
      paymentMethod
    )
  }

  /**
   * The mapper gets cursor indices 0 to 14 in the SELECT column order of WalletActivityQuery, so
   * reordering either side shifts every field. The first column is forced non-null with !! and
   * throws if a stored transactionId is null.
   */
  public fun <T : Any> getWalletActivity(transactionId: String, mapper: (
    transactionId: String,
    amount: String?,
    createdAt: String?,
    description: String?,
    orderId: String?,
    relatedTransactionId: String?,
    status: String?,
    storeCode: String?,
    storeName: String?,
    transactionCode: String?,
    type: String?,
    voucherCode: String?,
    globeReferenceNumber: String?,
    paymentDate: String?,
    paymentMethod: String?,
  ) -> T): Query<T> = WalletActivityQuery(transactionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)
    )
  }

  public fun getWalletTransferTransaction(): Query<WalletTransferTransaction> =
      getWalletTransferTransaction { id, email, walletId, amount, referenceCode, referenceQRCode ->
    WalletTransferTransaction(
      id,
      email,
      walletId,
      amount,
      referenceCode,
      referenceQRCode
    )
  }

  /**
   * Reads only the row with the largest id, so the result has zero or one row, and an empty table
   * gives no row instead of an error. The table name in the array links this query to the delete's
   * notification.
   */
  public fun <T : Any> getWalletTransferTransaction(mapper: (
    id: Long,
    email: String?,
    walletId: String?,
    amount: String?,
    referenceCode: String?,
    referenceQRCode: String?,
  ) -> T): Query<T> = Query(-1_934_418_578, arrayOf("WalletTransferTransaction"), driver,
      "WalletManagement.sq", "getWalletTransferTransaction",
      """SELECT WalletTransferTransaction.id, WalletTransferTransaction.email, WalletTransferTransaction.walletId, WalletTransferTransaction.amount, WalletTransferTransaction.referenceCode, WalletTransferTransaction.referenceQRCode FROM WalletTransferTransaction ORDER BY id DESC LIMIT 1""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Because the statement is INSERT OR IGNORE, a row that conflicts with a table constraint is
   * dropped without an error, and the stored values stay as they were.
   */
  public suspend fun insertWalletActivity(
    transactionId: String?,
    amount: String?,
    createdAt: String?,
    description: String?,
    orderId: String?,
    relatedTransactionId: String?,
    status: String?,
    storeCode: String?,
    storeName: String?,
    transactionCode: String?,
    type: String?,
    voucherCode: String?,
    globeReferenceNumber: String?,
    paymentDate: String?,
    paymentMethod: String?,
  ): Long {
    val _result = driver.execute(-740_932_497, """
        |INSERT OR IGNORE INTO WalletActivity(
        |    transactionId,
        |    amount,
        |    createdAt,
        |    description,
        |    orderId,
        |    relatedTransactionId,
        |    status,
        |    storeCode,
        |    storeName,
        |    transactionCode,
        |    type,
        |    voucherCode,
        |    globeReferenceNumber,
        |    paymentDate,
        |    paymentMethod
        |) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
        """.trimMargin(), 15, {
          // Bind indices 0 to 14 follow the order of the column list, and a null argument binds
          // SQL NULL.
          bindString(0, transactionId)
          bindString(1, amount)
          bindString(2, createdAt)
          bindString(3, description)
          bindString(4, orderId)
          bindString(5, relatedTransactionId)
          bindString(6, status)
          bindString(7, storeCode)
          bindString(8, storeName)
          bindString(9, transactionCode)
          bindString(10, type)
          bindString(11, voucherCode)
          bindString(12, globeReferenceNumber)
          bindString(13, paymentDate)
          bindString(14, paymentMethod)
        }).await()
    // Listeners on WalletActivity, including every live WalletActivityQuery, are notified even
    // when the insert was ignored.
    notifyQueries(-740_932_497, { emit ->
      emit("WalletActivity")
    })
    return _result
  }

  /**
   * A Query subclass that keeps the transactionId argument so it can bind it each time the SELECT
   * runs. It uses the outer driver.
   */
  private inner class WalletActivityQuery<out T : Any>(
    public val transactionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same table name that insertWalletActivity emits, so inserts make this query
     * run again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("WalletActivity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("WalletActivity", listener = listener)
    }

    /**
     * Runs the filtered SELECT with one parameter slot. The column list must stay in the order the
     * mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(1_414_882_932,
    """SELECT WalletActivity.transactionId, WalletActivity.amount, WalletActivity.createdAt, WalletActivity.description, WalletActivity.orderId, WalletActivity.relatedTransactionId, WalletActivity.status, WalletActivity.storeCode, WalletActivity.storeName, WalletActivity.transactionCode, WalletActivity.type, WalletActivity.voucherCode, WalletActivity.globeReferenceNumber, WalletActivity.paymentDate, WalletActivity.paymentMethod FROM WalletActivity WHERE transactionId = ?""", mapper, 1) {
      bindString(0, transactionId)
    }

    override fun toString(): String = "WalletManagement.sq:getWalletActivity"
  }
}
