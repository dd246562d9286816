package text.chars;

public abstract class CharClasses {

    public static final RegexPattern digitPattern() {
        return new RegexPattern("\\d");
    }

    public static final CharPattern digits() {
        return CharPatterns.oneOrMore(digitPattern());
    }

    public static final CharPattern hexDigits() {
        // Accepts 0-9, A-F and a-f; unlike digits, it is not wrapped in oneOrMore.
        return CharPatterns.either(CharPatterns.either(digitPattern(), CharPatterns.range('A', 'F')), CharPatterns.range('a', 'f'));
    }

}
