/*
 * Adds a private signature string to BehaviorLog, readable through getSignature.
 */
package logging.core;

import logging.config.BehaviorLog;

/**
 * A behaviour log that carries the signature its report copies (EventReporter.buildReport).
 */
public class LogEvent extends BehaviorLog {
    private String signature;

    public String getSignature() {
        return signature;
    }
}
