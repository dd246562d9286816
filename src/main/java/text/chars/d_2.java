package text.chars;

import androidx.compose.runtime.Composer;

public interface d_2 {

    /**
     * Takes the composer and change flags like other composable entry points.
     */
    z_2 a(Composer composer, int i);

}
