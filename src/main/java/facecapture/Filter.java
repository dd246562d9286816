/*
 * Predicate deciding whether filterList keeps an element.
 */
package facecapture;

public interface Filter {

    boolean accept(Object obj);
}
