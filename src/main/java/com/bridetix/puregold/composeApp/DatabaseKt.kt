/*
 * Extension functions on the CacheDatabase class reference: one returns AppDatabaseImpl's Schema,
 * the other builds an AppDatabaseImpl over the given driver.
 */
package com.bridetix.puregold.composeApp

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cache.CacheDatabase
import kotlin.reflect.KClass

internal fun KClass<CacheDatabase>.schema(): SqlSchema<QueryResult.AsyncValue<Unit>> = AppDatabaseImpl.Schema

internal fun KClass<CacheDatabase>.cacheDatabase(driver: SqlDriver): CacheDatabase = AppDatabaseImpl(driver)
