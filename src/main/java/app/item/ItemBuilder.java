/*
 * Ktor string-values builder that finishes by producing a Parameters object.
 */
package app.item;

import io.ktor.http.Parameters;
import io.ktor.util.StringValuesBuilder;

public interface ItemBuilder extends StringValuesBuilder {

    Parameters build();
}
