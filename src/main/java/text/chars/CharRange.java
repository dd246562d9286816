/*
 * Stores a character range pattern whose start and end characters are fixed at construction; null
 * is passed to the CharPattern constructor.
 */
package text.chars;

public final class CharRange extends CharPattern {
    private final char start;
    private final char end;

    public CharRange(char startCh, char endCh) {
        super(null);
        this.start = startCh;
        this.end = endCh;
    }

    public final char getStart() {
        return this.start;
    }

    public final char getEnd() {
        return this.end;
    }
}
