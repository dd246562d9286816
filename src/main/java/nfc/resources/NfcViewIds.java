/*
 * Collects the view ids of the NFC hint dialog (title, content, hint, icon, divider, horizontal
 * progress bar and cancel button) as non-final static ints.
 */
package nfc.resources;

import com.drabelio.builder.R;

public abstract class NfcViewIds{

    public static int dialogContentTitle = R.id.dialog_content_title;
    public static int dialogContent = R.id.dialog_content;
    public static int nfcHint = R.id.nfc_hint;

    public static int nfcIcon = R.id.nfc_icon;

    public static int znfcDivider = R.id.znfc_divider;
    public static int progressBarHorizontal = R.id.progress_bar_h;

    public static int cancelButton = R.id.cancel;
}
