package com.bridetix.puregold.shared.global.data.repository.address

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    // Each upstream value is a query; its result is forwarded downstream.
    override suspend fun emit(value: Any) {
        // Any upstream value that is not a Query throws ClassCastException here and ends the
        // collection.
        val query = value as Query<Any>
        downstream.emit(query.executeAsList())
    }
}
