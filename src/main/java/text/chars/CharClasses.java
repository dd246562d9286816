/*
 * Builds ktor parsing grammars for character classes: one digit as the raw pattern \d, one or more
 * digits, and one hex digit that accepts 0-9, A-F or a-f. Each call builds new grammar objects
 * rather than reusing them.
 */
package text.chars;

import io.ktor.http.parsing.Grammar;
import io.ktor.http.parsing.ParserDslKt;
import io.ktor.http.parsing.RawGrammar;

public abstract class CharClasses {

    public static final RawGrammar digitPattern() {
        return new RawGrammar("\\d");
    }

    public static final Grammar digits() {
        return ParserDslKt.atLeastOne(digitPattern());
    }

    public static final Grammar hexDigits() {
        return ParserDslKt.or(ParserDslKt.or(digitPattern(), ParserDslKt.to('A', 'F')), ParserDslKt.to('a', 'f'));
    }

}
