/*
 * Holds a style's resource id; the style's attributes live in the resources.
 */
package zeta;

import com.bridetix.puregold.R;

/**
 * The capture SDKs' styles.
 */
public final class Styles {
    public static final int messageDialog = R.style.ZetaMessageDialog;

    private Styles() {
    }
}
