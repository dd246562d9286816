/*
 * Declares one method that takes a Composer and an int and returns a ResourceEnvironment.
 */
package text.chars;

import androidx.compose.runtime.Composer;

import org.jetbrains.compose.resources.ResourceEnvironment;

public interface d_2 {

    ResourceEnvironment a(Composer composer, int i);

}
