/*
 * Holds shared logging constants; the private constructor stops instances.
 */
package app.logging;

public final class LogConstants {
    /**
     * Folder under the app's files folder where log files wait for upload.
     */
    public static final String UPLOAD_DIR = "zmdap_upload";

    private LogConstants() {
    }
}
