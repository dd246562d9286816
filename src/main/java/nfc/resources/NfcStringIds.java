/*
 * Maps NFC screen texts to string resource ids: device and permission support messages, then title
 * and subtitle pairs for the start, reading, success and fail stages. NfcViewLoader passes the
 * start and reading ids along with their resource names.
 */
package nfc.resources;

import com.drabelio.builder.R;

public abstract class NfcStringIds {


     public static int deviceNotSupport = R.string.znfc_device_not_support;

     public static int permissionNotSupport = R.string.znfc_permission_not_support;

     public static int startReadTitle= R.string.znfc_start_read_title;

     public static int startReadSubTitle = R.string.znfc_start_read_sub_title;

     public static int readingTitle = R.string.znfc_reading_title;
     public static int readingSubTitle = R.string.znfc_reading_sub_title;

     public static int readSuccessTitle = R.string.znfc_readed_success_title;
     public static int readSuccessSubTitle = R.string.znfc_readed_success_sub_title;
     public static int readFailTitle = R.string.znfc_readed_fail_title;
     public static int readFailSubTitle = R.string.znfc_readed_fail_sub_title;

}
