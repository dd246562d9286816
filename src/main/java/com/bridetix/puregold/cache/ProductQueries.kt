/*
 * Holds a driver-backed transacter for products and defines no queries of its own.
 */
package com.bridetix.puregold.cache

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class ProductQueries(
    driver: SqlDriver,
) : TransacterImpl(driver)
