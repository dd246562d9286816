/*
 * Exposes the NFC hint layout resource id through a static field.
 */
package nfc.resources;

import com.drabelio.builder.R;

public abstract class NfcLayoutIds {

    public static int nfcHintLayout = R.layout.activity_nfc_hint_view;
}
