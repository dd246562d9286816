/*
 * Supplies a map of named parameters, which BaseReporter exposes as extras in each report.
 */
package app.report;

import java.util.Map;

public interface ParamSource {

    Map getParams();

}
