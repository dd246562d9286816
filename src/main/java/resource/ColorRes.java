/*
 * Exposes one Android colour resource id as a constant for Java callers.
 */
package resource;

import com.bridetix.puregold.R;

/**
 * The document scan masks' colours.
 */
public final class ColorRes {
    public static final int maskCoverColor = R.color.zeta_mask_cover;

    private ColorRes() {
    }
}
