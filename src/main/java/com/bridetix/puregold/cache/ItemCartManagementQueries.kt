/*
 * Reads and writes a local shopping cart kept in two SQLite tables: ItemCartDetail holds line
 * items and ItemCartMaster holds cart headers. Each read has a generic form, which maps cursor
 * columns by position into any type, and a short form that builds the row class. Reads return
 * Query objects that run when executed and listen on their table name. Each write awaits the
 * driver and then calls notifyQueries with the table it changed, so live queries on that table run
 * again.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * TransacterImpl supplies notifyQueries and transactions, and every statement here goes through
 * the same driver.
 */
public class ItemCartManagementQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper's parameters follow the SELECT column order in CartItemQuery. Only sku, at index 0,
   * is force-unwrapped with !!, so every other column may be NULL.
   */
  public fun <T : Any> getCartItem(sku: String, mapper: (
    sku: String,
    cartReferenceNo: String?,
    cartUuid: String?,
    category: String?,
    description: String?,
    price: Double?,
    quantity: Long?,
    maxQuantity: Long?,
    itemUrl: String?,
  ) -> T): Query<T> = CartItemQuery(sku) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  /**
   * The first lambda parameter is named sku_ so it does not shadow the sku argument.
   */
  public fun getCartItem(sku: String): Query<ItemCartDetail> = getCartItem(sku) { sku_,
      cartReferenceNo, cartUuid, category, description, price, quantity, maxQuantity, itemUrl ->
    ItemCartDetail(
      sku_,
      cartReferenceNo,
      cartUuid,
      category,
      description,
      price,
      quantity,
      maxQuantity,
      itemUrl
    )
  }

  /**
   * There is no WHERE or ORDER BY clause, so every ItemCartDetail row comes back in whatever order
   * SQLite returns it.
   */
  public fun <T : Any> getCartItems(mapper: (
    sku: String,
    cartReferenceNo: String?,
    cartUuid: String?,
    category: String?,
    description: String?,
    price: Double?,
    quantity: Long?,
    maxQuantity: Long?,
    itemUrl: String?,
  ) -> T): Query<T> = Query(-132_104_946, arrayOf("ItemCartDetail"), driver, "ItemCartManagement.sq",
      "getCartItems",
      "SELECT ItemCartDetail.sku, ItemCartDetail.cartReferenceNo, ItemCartDetail.cartUuid, ItemCartDetail.category, ItemCartDetail.description, ItemCartDetail.price, ItemCartDetail.quantity, ItemCartDetail.maxQuantity, ItemCartDetail.itemUrl FROM ItemCartDetail") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  public fun getCartItems(): Query<ItemCartDetail> = getCartItems { sku, cartReferenceNo, cartUuid,
      category, description, price, quantity, maxQuantity, itemUrl ->
    ItemCartDetail(
      sku,
      cartReferenceNo,
      cartUuid,
      category,
      description,
      price,
      quantity,
      maxQuantity,
      itemUrl
    )
  }

  /**
   * LIMIT 1 means this yields at most one row: the master with the highest cartReferenceNo under
   * that column's sort order. An empty table yields no rows.
   */
  public fun <T : Any> getItemCartMasterList(mapper: (
    cartReferenceNo: String,
    shippingAddress: String?,
    storeCode: String?,
    cartType: String?,
    branchName: String?,
  ) -> T): Query<T> = Query(1_846_975_109, arrayOf("ItemCartMaster"), driver,
      "ItemCartManagement.sq", "getItemCartMasterList",
      "SELECT ItemCartMaster.cartReferenceNo, ItemCartMaster.shippingAddress, ItemCartMaster.storeCode, ItemCartMaster.cartType, ItemCartMaster.branchName FROM ItemCartMaster ORDER BY cartReferenceNo DESC LIMIT 1")
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getItemCartMasterList(): Query<ItemCartMaster> = getItemCartMasterList { cartReferenceNo, shippingAddress,
      storeCode, cartType, branchName ->
    ItemCartMaster(
      cartReferenceNo,
      shippingAddress,
      storeCode,
      cartType,
      branchName
    )
  }

  /**
   * SQL SUM skips rows where price or quantity is NULL, and it returns NULL when no row counts,
   * which is why the mapper takes Double?. For example, items (10.0, 2) and (5.5, 1) give 25.5.
   */
  public fun <T : Any> getItemCartTotal(mapper: (Double?) -> T): Query<T> = Query(-1_158_503_489,
      arrayOf("ItemCartDetail"), driver, "ItemCartManagement.sq", "getItemCartTotal",
      "SELECT SUM(price * quantity) AS Sub_Total FROM ItemCartDetail") { cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  public fun getItemCartTotal(): Query<CartTotal> = getItemCartTotal { sub_Total ->
    CartTotal(
      sub_Total
    )
  }

  /**
   * The nine placeholders are bound by zero-based index in column order. The last four values may
   * be null and are then stored as NULL.
   */
  public suspend fun insertCartItem(
    sku: String,
    cartReferenceNo: String,
    cartUuid: String,
    category: String,
    description: String,
    price: Double?,
    quantity: Long?,
    maxQuantity: Long?,
    itemUrl: String?,
  ): Long {
    val result = driver.execute(738_209_088,
        """
        |INSERT INTO ItemCartDetail(
        |   sku,
        |   cartReferenceNo,
        |   cartUuid,
        |   category,
        |   description,
        |   price,
        |   quantity,
        |   maxQuantity,
        |   itemUrl
        |) VALUES (?, ?,?,?,?,?,?,?, ?)
        """.trimMargin(), 9) {
          bindString(0, sku)
          bindString(1, cartReferenceNo)
          bindString(2, cartUuid)
          bindString(3, category)
          bindString(4, description)
          bindDouble(5, price)
          bindLong(6, quantity)
          bindLong(7, maxQuantity)
          bindString(8, itemUrl)
        }.await()
    // This runs only after await returns, so listeners on ItemCartDetail query again only once the
    // new row exists.
    notifyQueries(738_209_088) { emit -> emit("ItemCartDetail") }
    return result
  }

  /**
   * All five header values are non-null here, and they are bound in the same order as the column
   * list.
   */
  public suspend fun insertCartMaster(
    cartReferenceNo: String,
    shippingAddress: String,
    storeCode: String,
    cartType: String,
    branchName: String,
  ): Long {
    val result = driver.execute(1_386_715_802,
        """
        |INSERT INTO ItemCartMaster(
        |    cartReferenceNo,
        |    shippingAddress,
        |    storeCode,
        |    cartType,
        |    branchName
        |) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, cartReferenceNo)
          bindString(1, shippingAddress)
          bindString(2, storeCode)
          bindString(3, cartType)
          bindString(4, branchName)
        }.await()
    notifyQueries(1_386_715_802) { emit -> emit("ItemCartMaster") }
    return result
  }

  /**
   * This sets an absolute quantity for every row with this sku. A null quantity stores NULL, which
   * drops the row from getItemCartTotal. An unknown sku matches nothing and returns 0.
   */
  public suspend fun updateQuantity(quantity: Long?, sku: String): Long {
    val result = driver.execute(1_784_259_448,
        """UPDATE ItemCartDetail SET quantity =? WHERE sku =?""", 2) {
          bindLong(0, quantity)
          bindString(1, sku)
        }.await()
    notifyQueries(1_784_259_448) { emit -> emit("ItemCartDetail") }
    return result
  }

  /**
   * The increment is done inside SQL, so no read is needed first. A NULL quantity stays NULL,
   * because NULL + 1 is NULL.
   */
  public suspend fun incrementQuantity(sku: String): Long {
    val result = driver.execute(1_708_075_771,
        """UPDATE ItemCartDetail SET quantity = quantity + 1 WHERE sku =?""", 1) {
          bindString(0, sku)
        }.await()
    notifyQueries(1_708_075_771) { emit -> emit("ItemCartDetail") }
    return result
  }

  /**
   * The statement sets no lower bound: a quantity of 1 becomes 0, and 0 becomes -1.
   */
  public suspend fun decrementQuantity(sku: String): Long {
    val result = driver.execute(1_781_215_525,
        """UPDATE ItemCartDetail SET quantity = quantity - 1 WHERE sku =?""", 1) {
          bindString(0, sku)
        }.await()
    notifyQueries(1_781_215_525) { emit -> emit("ItemCartDetail") }
    return result
  }

  /**
   * This touches only ItemCartDetail, so clearing a whole cart also needs deleteAllMasters.
   */
  public suspend fun deleteAllDetails(): Long {
    val result = driver.execute(-715_576_326, """DELETE FROM ItemCartDetail""", 0).await()
    notifyQueries(-715_576_326) { emit -> emit("ItemCartDetail") }
    return result
  }

  /**
   * This touches only ItemCartMaster and notifies only that table's listeners.
   */
  public suspend fun deleteAllMasters(): Long {
    val result = driver.execute(-2_014_928_627, """DELETE FROM ItemCartMaster""", 0).await()
    notifyQueries(-2_014_928_627) { emit -> emit("ItemCartMaster") }
    return result
  }

  /**
   * The query listens on the whole ItemCartDetail table, so any write to it re-runs this query,
   * even a write to a different sku.
   */
  private inner class CartItemQuery<out T : Any>(
    public val sku: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ItemCartDetail", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ItemCartDetail", listener = listener)
    }

    /**
     * The sku held by this query is bound at index 0 each time it runs, so re-execution after a
     * notification reuses that same sku.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_528_282_107,
        """SELECT ItemCartDetail.sku, ItemCartDetail.cartReferenceNo, ItemCartDetail.cartUuid, ItemCartDetail.category, ItemCartDetail.description, ItemCartDetail.price, ItemCartDetail.quantity, ItemCartDetail.maxQuantity, ItemCartDetail.itemUrl FROM ItemCartDetail WHERE sku = ?""", mapper, 1) {
      bindString(0, sku)
    }

    /**
     * This labels the query by its source file and query name when it is printed.
     */
    override fun toString(): String = "ItemCartManagement.sq:getCartItem"
  }
}
