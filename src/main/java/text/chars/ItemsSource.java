/*
 * Declares a source of an untyped list of items.
 */
package text.chars;

import java.util.List;

public interface ItemsSource {

    List getItems();

}
