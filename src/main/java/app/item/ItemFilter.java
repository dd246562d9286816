/*
 * Predicate over a Ktor ContentType, telling whether that type is accepted.
 */
package app.item;

import io.ktor.http.ContentType;

public interface ItemFilter {

    boolean accept(ContentType order);
}
