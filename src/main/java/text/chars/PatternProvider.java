package text.chars;

public interface PatternProvider {

    /**
     * Supplies the character pattern this object works with.
     */
    CharPattern getPattern();

}
