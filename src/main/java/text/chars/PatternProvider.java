/*
 * Supplies a ktor parsing Grammar, such as the ones CharClasses builds.
 */
package text.chars;

import io.ktor.http.parsing.Grammar;

public interface PatternProvider {

    Grammar getPattern();

}
