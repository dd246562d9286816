/*
 * Supplies a Ktor Headers set to attach as message headers.
 */
package app.item;

import io.ktor.http.Headers;

public interface HeaderProvider {

    Headers provideHeader();
}
