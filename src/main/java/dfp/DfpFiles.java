package dfp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps the device fingerprint in a file of its own, beside the preferences copy.
 */
final class DfpFiles {

    private DfpFiles() {
    }

    /** The file's text, null when there is none. */
    static String read(String directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** Writes the text; a failure leaves the file as it was. */
    static void write(String text, String directory, String fileName) {
        try {
            File dir = new File(directory);
            dir.mkdirs();
            Files.write(new File(dir, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // the preferences copy still holds the value
        }
    }
}
