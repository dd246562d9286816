/*
 * Layout resource ids to inflate. Removing either layout from the resources stops this class
 * compiling.
 */
package zeta;

import com.bridetix.puregold.R;

/**
 * The layouts of the capture SDKs' title bar and message dialog.
 */
public final class Layouts {
    public static final int messageDialog = R.layout.zeta_message_dialog;
    public static final int titleBar = R.layout.zeta_title_bar;

    private Layouts() {
    }
}
