/*
 * Writes, reads and clears rows of the ShippingAddress table through a SqlDriver, turning each row
 * into a ShippingAddress value. The two suspending writes run a statement, wait for it to finish,
 * then notify listeners on the ShippingAddress table, so any observed Query built here is told to
 * re-run. Reads come in pairs: a get method fixes the mapper to the ShippingAddress constructor
 * and delegates to the matching generic query method, which reads the fourteen columns by position
 * and hands them to any caller-supplied mapper. The lookup by id goes through a private inner
 * Query subclass that binds the id on every run and listens on the same table.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * TransacterImpl supplies the driver field and the notifyQueries call used by every method here,
 * and lets callers group several of these calls in one transaction.
 */
public class ShippingAddressQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * INSERT INTO ShippingAddress(
   *     shippingId,
   *     barangayCode,
   *     barangayName,
   *     cityCode,
   *     cityName,
   *     contactPerson,
   *     houseNo,
   *     label,
   *     mobileNo,
   *     postalCode,
   *     provinceCode,
   *     provinceName,
   *     street,
   *     village
   * ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)
   */
  public suspend fun insertShippingAddress(
    shippingId: Long?,
    barangayCode: String?,
    barangayName: String?,
    cityCode: String?,
    cityName: String?,
    contactPerson: String?,
    houseNo: String?,
    label: String?,
    mobileNo: String?,
    postalCode: String?,
    provinceCode: String?,
    provinceName: String?,
    street: String?,
    village: String?,
  ): Long = driver.execute(992643602, """
      |INSERT INTO ShippingAddress(
      |    shippingId,
      |    barangayCode,
      |    barangayName,
      |    cityCode,
      |    cityName,
      |    contactPerson,
      |    houseNo,
      |    label,
      |    mobileNo,
      |    postalCode,
      |    provinceCode,
      |    provinceName,
      |    street,
      |    village
      |) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)
      """.trimMargin(), 14) {
        // Parameter indexes are zero-based and follow the column list above, so shippingId is
        // index 0 and village is index 13; the 14 passed to execute must equal the placeholder
        // count. A null shippingId is bound as SQL NULL rather than skipped.
        bindLong(0, shippingId)
        bindString(1, barangayCode)
        bindString(2, barangayName)
        bindString(3, cityCode)
        bindString(4, cityName)
        bindString(5, contactPerson)
        bindString(6, houseNo)
        bindString(7, label)
        bindString(8, mobileNo)
        bindString(9, postalCode)
        bindString(10, provinceCode)
        bindString(11, provinceName)
        bindString(12, street)
        // Every column but the first is a String, so swapping two of these binds would still
        // compile but store values under the wrong columns.
        bindString(13, village)
      }.await().also {
        // This runs inside also, only after await() has finished the insert, so re-queries see the
        // new row, and the Long from the driver is returned unchanged. Both read queries watch the
        // ShippingAddress table, so both hear this emit.
        notifyQueries(992643602) { emit ->
          emit("ShippingAddress")
        }
      }

  /**
   * SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress
   */
  public fun getAllShippingAddresses(): Query<ShippingAddress> = queryAllShippingAddresses { shippingId, barangayCode, barangayName, cityCode, cityName, contactPerson, houseNo, label, mobileNo, postalCode, provinceCode, provinceName, street, village ->
    ShippingAddress(
      shippingId,
      barangayCode,
      barangayName,
      cityCode,
      cityName,
      contactPerson,
      houseNo,
      label,
      mobileNo,
      postalCode,
      provinceCode,
      provinceName,
      street,
      village
    )
  }

  /**
   * SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress
   */
  public fun <T : Any> queryAllShippingAddresses(mapper: (
    shippingId: Long,
    barangayCode: String?,
    barangayName: String?,
    cityCode: String?,
    cityName: String?,
    contactPerson: String?,
    houseNo: String?,
    label: String?,
    mobileNo: String?,
    postalCode: String?,
    provinceCode: String?,
    provinceName: String?,
    street: String?,
    village: String?,
  ) -> T): Query<T> = Query(942231844, arrayOf("ShippingAddress"), driver,
      "UserAddress.sq", "getAllShippingAddress",
      "SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress"
      ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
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
      cursor.getString(13)
    )
  }

  /**
   * SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress WHERE shippingId = ?
   */
  public fun getShippingAddressById(shippingId: Long): Query<ShippingAddress> = queryShippingAddressById(shippingId) { shippingId_, barangayCode, barangayName, cityCode, cityName, contactPerson, houseNo, label, mobileNo, postalCode, provinceCode, provinceName, street, village ->
    ShippingAddress(
      shippingId_,
      barangayCode,
      barangayName,
      cityCode,
      cityName,
      contactPerson,
      houseNo,
      label,
      mobileNo,
      postalCode,
      provinceCode,
      provinceName,
      street,
      village
    )
  }

  /**
   * SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress WHERE shippingId = ?
   */
  public fun <T : Any> queryShippingAddressById(shippingId: Long, mapper: (
    shippingId: Long,
    barangayCode: String?,
    barangayName: String?,
    cityCode: String?,
    cityName: String?,
    contactPerson: String?,
    houseNo: String?,
    label: String?,
    mobileNo: String?,
    postalCode: String?,
    provinceCode: String?,
    provinceName: String?,
    street: String?,
    village: String?,
  ) -> T): Query<T> = ShippingAddressQuery(shippingId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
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
      cursor.getString(13)
    )
  }

  /**
   * DELETE FROM ShippingAddress
   */
  public suspend fun deleteAllShippingAddresses(): Long = driver.execute(1861303416,
      """DELETE FROM ShippingAddress""", 0).await().also {
        // Same pattern as the insert, but with zero parameters and no binder block, and every row
        // is removed. After this notification an observed list query re-runs and yields no rows,
        // and a lookup by any id also finds nothing.
        notifyQueries(1861303416) { emit ->
          emit("ShippingAddress")
        }
      }

  /**
   * Keeps the id as a field so execute binds it again on each run, including re-runs triggered by
   * notifyQueries. It is an inner class because it uses the enclosing class's driver. The cursor
   * mapper built in queryShippingAddressById goes to the Query base, which applies it to each row.
   */
  private inner class ShippingAddressQuery<out T : Any>(
    private val shippingId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same table name that the insert and delete emit, so those writes reach this
     * listener.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ShippingAddress", listener = listener)
    }

    /**
     * Must name the same table as addListener, or the listener stays registered with the driver.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ShippingAddress", listener = listener)
    }

    /**
     * Example: with shippingId 5, the single placeholder gets 5 and the result is the row whose
     * shippingId is 5, or no rows if none matches. The 1 is the parameter count. The mapper reads
     * column 0 with !!, so a row holding a null shippingId would throw.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1026351143,
        """SELECT ShippingAddress.shippingId, ShippingAddress.barangayCode, ShippingAddress.barangayName, ShippingAddress.cityCode, ShippingAddress.cityName, ShippingAddress.contactPerson, ShippingAddress.houseNo, ShippingAddress.label, ShippingAddress.mobileNo, ShippingAddress.postalCode, ShippingAddress.provinceCode, ShippingAddress.provinceName, ShippingAddress.street, ShippingAddress.village FROM ShippingAddress WHERE shippingId = ?""",
        mapper, 1) {
          bindLong(0, shippingId)
        }

    /**
     * Only a readable label naming the query and its source; nothing shown here parses it.
     */
    public override fun toString(): String = "UserAddress.sq:getShippingAddress"
  }
}
