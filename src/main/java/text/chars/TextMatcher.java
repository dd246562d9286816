/*
 * Tests a given string and reports with a boolean whether it matches.
 */
package text.chars;

public interface TextMatcher {

    boolean matches(String text);

}
