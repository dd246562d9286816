/*
 * Declares an abstract class that has no members or behavior of its own.
 */
package text.chars;

public abstract class Y_2 {

}
