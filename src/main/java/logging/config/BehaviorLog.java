/*
 * Log entry of type "behavior" carrying an event name and a parameter map; both stay null until
 * their setters run.
 */
package logging.config;

import java.util.Map;

import logcore.LogEntry;

public class BehaviorLog extends LogEntry {
    private Map params;
    private String name;

    public BehaviorLog() {
        super("behavior");
    }

    public Map getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setName(String name) {
        this.name = name;
    }
}
