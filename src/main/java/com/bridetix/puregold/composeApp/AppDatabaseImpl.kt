/*
 * Defines the SQLite cache database: one object holding a query group per feature area, all built
 * on a single SqlDriver, and a Schema that either builds every table from scratch or upgrades an
 * older file step by step. Schema.create and Schema.migrate both return AsyncValue work in which
 * each statement is awaited before the next starts, so tables appear and change in the listed
 * order. migrate splits an upgrade around the caller's AfterVersion callbacks and hands the actual
 * DDL to migrateAsync.
 */
package com.bridetix.puregold.composeApp

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.TransacterImpl
import app.cache.CacheDatabase
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.cache.ProductCategoryQueries
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.cache.WalletManagementQueries

/**
 * Implements CacheDatabase over the given driver. TransacterImpl supplies the transaction calls,
 * and every query property below is built on that same driver, so query calls made inside a
 * transaction on this object go through one driver.
 */
internal class AppDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), CacheDatabase {
  override val productCategoryQueries: ProductCategoryQueries = ProductCategoryQueries(driver)

  override val shippingAddressQueries: ShippingAddressQueries = ShippingAddressQueries(driver)

  override val itemCartManagementQueries: ItemCartManagementQueries = ItemCartManagementQueries(driver)

  override val productQueries: ProductQueries = ProductQueries(driver)

  override val walletManagementQueries: WalletManagementQueries = WalletManagementQueries(driver)

  override val favoriteBillerQueries: FavoriteBillerQueries = FavoriteBillerQueries(driver)

  override val fundTransferRecipientQueries: FundTransferRecipientQueries = FundTransferRecipientQueries(driver)

  /**
   * Exposed to the rest of the module through the schema() extension in DatabaseKt.
   */
  public object Schema : app.cash.sqldelight.db.SqlSchema<QueryResult.AsyncValue<Unit>> {
    // create builds the version-6 layout directly, while migrateAsync holds the upgrade steps that
    // carry a database across each boundary from 1 through 5.
    override val version: Long
      get() = 6

    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> =
        QueryResult.AsyncValue {
      // UNIQUE(firstField) with ON CONFLICT IGNORE makes an insert whose firstField already exists
      // get dropped silently instead of failing; SQLite treats NULLs as distinct, so rows with a
      // null firstField never collide.
      driver.execute(null, """
          |CREATE TABLE FavoriteBiller (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    billerTAG TEXT,
          |    billerName TEXT,
          |    billerIcon TEXT,
          |    firstField TEXT,
          |    secondField TEXT,
          |    amount REAL,
          |    userId TEXT,
          |    UNIQUE(firstField) ON CONFLICT IGNORE
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE FavoriteRecipient (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    name TEXT,
          |    mobileNumber TEXT,
          |    amount TEXT
          |)
          """.trimMargin(), 0).await()
      // ON CONFLICT REPLACE deletes the existing row with the same mobileNumber before inserting,
      // so each number keeps only its latest entry, and that entry receives a new id.
      driver.execute(null, """
          |CREATE TABLE RecentRecipient (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    name TEXT,
          |    mobileNumber TEXT,
          |    amount TEXT,
          |    dateTime TEXT,
          |    UNIQUE(mobileNumber) ON CONFLICT REPLACE
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE ItemCartMaster (
          |    cartReferenceNo TEXT PRIMARY KEY,
          |    shippingAddress TEXT,
          |    storeCode TEXT,
          |    cartType TEXT,
          |    branchName TEXT
          |)
          """.trimMargin(), 0).await()
      // sku alone is the primary key, so one sku can occupy only one row across all carts,
      // whatever its cartReferenceNo.
      driver.execute(null, """
          |CREATE TABLE ItemCartDetail (
          |    sku TEXT PRIMARY KEY,
          |    cartReferenceNo TEXT,
          |    cartUuid TEXT,
          |    category TEXT,
          |    description TEXT,
          |    price REAL,
          |    quantity INTEGER,
          |    maxQuantity INTEGER,
          |    itemUrl TEXT
          |)
          """.trimMargin(), 0).await()
      // ranking is an INTEGER PRIMARY KEY, so it is the rowid itself and no two categories can
      // share a rank.
      driver.execute(null, """
          |CREATE TABLE Product_Category(
          |    ranking INTEGER PRIMARY KEY NOT NULL,
          |    bannerImageUrl TEXT,
          |    category TEXT,
          |    image TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE Store (
          |    store_branch_id INTEGER PRIMARY KEY,
          |    identifier TEXT,
          |    pg_store_code INTEGER,
          |    name TEXT,
          |    full_address TEXT,
          |    office_hrs TEXT,
          |    is_active INTEGER,
          |    is_delivery INTEGER,
          |    accept_order_start_time TEXT,
          |    accept_order_end_time TEXT,
          |    min_order_amount TEXT,
          |    created_at TEXT,
          |    updated_at TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE ShippingAddress(
          |    shippingId INTEGER PRIMARY KEY NOT NULL,
          |    barangayCode TEXT,
          |    barangayName TEXT,
          |    cityCode TEXT,
          |    cityName TEXT,
          |    contactPerson TEXT,
          |    houseNo TEXT,
          |    label TEXT,
          |    mobileNo TEXT,
          |    postalCode TEXT,
          |    provinceCode TEXT,
          |    provinceName TEXT,
          |    street TEXT,
          |    village TEXT
          |)
          """.trimMargin(), 0).await()
      // transactionId is the non-null key, so storing the same transaction twice conflicts instead
      // of adding a second row.
      driver.execute(null, """
          |CREATE TABLE WalletActivity (
          |    transactionId TEXT NOT NULL PRIMARY KEY,
          |    amount TEXT,
          |    createdAt TEXT,
          |    description TEXT,
          |    orderId TEXT,
          |    relatedTransactionId TEXT,
          |    status TEXT,
          |    storeCode TEXT,
          |    storeName TEXT,
          |    transactionCode TEXT,
          |    type TEXT,
          |    voucherCode TEXT,
          |    globeReferenceNumber TEXT,
          |    paymentDate TEXT,
          |    paymentMethod TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE PWalletRecentTransfer (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    email TEXT,
          |    walletId TEXT,
          |    date_transact TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE PWalletFavoriteRecipient(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    email TEXT,
          |    walletId TEXT,
          |    created_at TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE WalletTransferTransaction(
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    email TEXT,
          |    walletId TEXT,
          |    amount TEXT,
          |    referenceCode TEXT,
          |    referenceQRCode TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, "DELETE FROM PWalletFavoriteRecipient", 0).await()
      driver.execute(null, "DELETE FROM PWalletRecentTransfer", 0).await()
      driver.execute(null, "DELETE FROM WalletActivity", 0).await()
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // lastVersion records how far the schema has been brought, so each batch starts where the
      // previous one stopped; callbacks whose afterVersion lies outside [oldVersion, newVersion)
      // are never run.
      var lastVersion = oldVersion
      // Migrate up to each callback's version before running the callback
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
          .sortedBy(AfterVersion::afterVersion)
          .forEach { callback ->
        migrateAsync(driver, lastVersion, callback.afterVersion + 1).await()
        // The callback sees the schema already at afterVersion + 1. For example, with old 2, new 6
        // and one callback at 3, this runs migrateAsync(2, 4), then the callback, then
        // migrateAsync(4, 6) below.
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }
      // Runs the steps left after the last callback, or the whole range when no callback falls
      // inside it. When lastVersion already equals newVersion, nothing more runs.
      if (lastVersion < newVersion) {
        migrateAsync(driver, lastVersion, newVersion).await()
      }
    }

    // Step n runs when oldVersion <= n and newVersion > n. migrateAsync(1, 6) therefore runs all
    // five blocks in order, and migrateAsync(4, 6) runs only the last two.
    private fun migrateAsync(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      if (oldVersion <= 1 && newVersion > 1) {
        // The version 1 to 2 step creates ItemCartMaster without branchName; IF NOT EXISTS leaves
        // an existing table untouched.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS ItemCartMaster (
            |    cartReferenceNo TEXT PRIMARY KEY,
            |    shippingAddress TEXT,
            |    storeCode TEXT,
            |    cartType TEXT
            |)
            """.trimMargin(), 0).await()
      }
      if (oldVersion <= 2 && newVersion > 2) {
        // Expects a table at version 2 that lacks branchName, because SQLite's ADD COLUMN fails
        // when the column name already exists.
        driver.execute(null, "ALTER TABLE ItemCartMaster ADD COLUMN branchName TEXT", 0).await()
      }
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS FavoriteRecipient (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    name TEXT,
            |    mobileNumber TEXT,
            |    amount TEXT
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS RecentRecipient (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    name TEXT,
            |    mobileNumber TEXT,
            |    amount TEXT,
            |    dateTime TEXT,
            |    UNIQUE(mobileNumber) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0).await()
      }
      if (oldVersion <= 4 && newVersion > 4) {
        // Repeats the RecentRecipient definition from the previous step. When both steps run, IF
        // NOT EXISTS makes this one a no-op. A database starting at version 4 gets the table only
        // from here.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS RecentRecipient (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    name TEXT,
            |    mobileNumber TEXT,
            |    amount TEXT,
            |    dateTime TEXT,
            |    UNIQUE(mobileNumber) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0).await()
      }
      if (oldVersion <= 5 && newVersion > 5) {
        // Same columns and conflict rule as the FavoriteBiller table in create, so upgraded and
        // freshly created databases agree on this table.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS FavoriteBiller (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    billerTAG TEXT,
            |    billerName TEXT,
            |    billerIcon TEXT,
            |    firstField TEXT,
            |    secondField TEXT,
            |    amount REAL,
            |    userId TEXT,
            |    UNIQUE(firstField) ON CONFLICT IGNORE
            |)
            """.trimMargin(), 0).await()
      }
    }
  }
}
