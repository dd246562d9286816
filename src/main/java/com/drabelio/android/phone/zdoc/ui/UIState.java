/*
 * Lists the scan screen's states; MessageView.updateUI switches its views by them.
 */
package com.drabelio.android.phone.zdoc.ui;

/**
 * Where the document scan screen is: scanning, the user confirming the photo, uploading it, and
 * the upload's end.
 */
public enum UIState {
    SCANNING, USER_CONFIRM, UPLOADING, UPLOAD_END_SUCCESS, UPLOAD_END_FAIL
}
