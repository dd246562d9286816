/*
 * Holds drawable resource ids for the NFC hint icons and progress bar background in non-final
 * static fields, so each can be reassigned.
 */
package nfc.resources;

import com.drabelio.builder.R;

public abstract class NfcDrawableIds{


    public static int readingIcon = R.drawable.znfc_reading;

    public static int successIcon = R.drawable.znfc_success;

    public static int failIcon = R.drawable.znfc_fail;

    public static int prepareIcon = R.drawable.znfc_prepare;

    public static int closeIcon = R.drawable.znfc_close;

    public static int progressBarBg = R.drawable.znfc_progress_bar_bg;
    
    
}
