/*
 * createSourceRegistry is a plain factory that wraps the context in a new SourceRegistry on each
 * call.
 */
package app.sources

import android.content.Context

/**
 * Built by appModule for the app context; nothing in the app reads it yet, so it holds nothing more.
 */
class SourceRegistry(val context: Context)

fun createSourceRegistry(context: Context): SourceRegistry = SourceRegistry(context)
