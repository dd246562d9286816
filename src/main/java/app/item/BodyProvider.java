/*
 * Supplies a Ktor OutgoingContent to serve as a message body.
 */
package app.item;

import io.ktor.http.content.OutgoingContent;

public interface BodyProvider {

    OutgoingContent provideBody();
}
