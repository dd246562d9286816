/*
 * Form-encodes as UTF-8, then turns "+" spaces into "%20"; literal plus signs are already "%2B".
 */
package app.util

import java.net.URLEncoder

fun String.encode2(): String {
    return URLEncoder.encode(this, "UTF-8").replace("+", "%20")
}
