/*
 * Builds a ReportRecord from a behavior log; setCallback supplies the callback the builder draws
 * on.
 */
package app.report;

import logging.config.BehaviorLog;
import logging.config.LogCallback;

public interface Reporter {
    ReportRecord build(BehaviorLog log);

    void setCallback(LogCallback callback);
}
