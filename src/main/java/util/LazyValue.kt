/*
 * lazyValue calls Kotlin's lazy, whose default mode synchronizes the first build across threads.
 */
package util

/** A value built on its first read and kept for every later read. */
typealias LazyValue<T> = Lazy<T>

fun <T> lazyValue(initializer: () -> T): LazyValue<T> = lazy(initializer)
