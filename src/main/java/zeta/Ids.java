/*
 * Short names for R.id values, each an id to pass to findViewById, not a view. An id deleted or
 * renamed in the layout resources stops this class compiling.
 */
package zeta;

import com.bridetix.puregold.R;

/**
 * The view ids of the capture SDKs' title bar and message dialog.
 */
public final class Ids {
    public static final int dialogTitle = R.id.zeta_dialog_title;
    public static final int dialogMessage = R.id.zeta_dialog_message;
    public static final int positiveButton = R.id.zeta_positive_button;
    public static final int negativeButton = R.id.zeta_negative_button;
    public static final int closeButton = R.id.zeta_close_button;
    public static final int logoLayout = R.id.zeta_logo_layout;
    public static final int footerText = R.id.zeta_footer_text;
    public static final int buttonDivider = R.id.zeta_button_divider;
    public static final int titleImage = R.id.zeta_title_image;
    public static final int titleText = R.id.zeta_title_text;
    /**
     * The back and alt-back groups are separate ids. findViewById returns null for any id the
     * inflated layout does not contain.
     */
    public static final int backContainer = R.id.zeta_back_container;
    public static final int backButton = R.id.zeta_back_button;
    public static final int backIcon = R.id.zeta_back_icon;
    public static final int backText = R.id.zeta_back_text;
    public static final int altBackButton = R.id.zeta_alt_back_button;
    public static final int altBackIcon = R.id.zeta_alt_back_icon;
    public static final int altBackText = R.id.zeta_alt_back_text;

    private Ids() {
    }
}
