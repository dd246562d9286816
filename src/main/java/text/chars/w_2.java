/*
 * Declares an interface with no members of its own.
 */
package text.chars;

public interface w_2 {

}
