/*
 * Immutable wrapper around the processed text that a LogProcessor returns.
 */
package app.processing;

public class ProcessResult {
    private final String content;

    public ProcessResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
