/*
 * Gives reporters access to extra parameters, which getExtras reads from the ParamSource passed at
 * construction.
 */
package app.report;

import java.util.Map;

public abstract class BaseReporter implements Reporter {

    private ParamSource source;

    public BaseReporter(ParamSource source) {
        this.source = source;
    }

    public Map getExtras() {
        return source.getParams();
    }

}
