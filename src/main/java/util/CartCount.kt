package util

import com.bridetix.puregold.cache.ItemCartDetail

/** The number of items in the saved cart: the sum of its rows' quantities (a missing one counts as none). */
fun List<ItemCartDetail?>.sumCacheValues(): Long = sumOf { it?.quantity ?: 0L }
