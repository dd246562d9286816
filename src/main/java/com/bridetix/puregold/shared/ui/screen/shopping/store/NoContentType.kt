/*
 * A function that ignores its argument and returns null for every item.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

internal object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
