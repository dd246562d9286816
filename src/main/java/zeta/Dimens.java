/*
 * Holds a resource id, not a size; the size itself is read through Resources.
 */
package zeta;

import com.bridetix.puregold.R;

/**
 * The capture SDKs' dimensions.
 */
public final class Dimens {
    public static final int titleTextSize = R.dimen.zeta_title_text_size;

    private Dimens() {
    }
}
