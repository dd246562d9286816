/*
 * Each call to createDefault returns a new Koin ParametersHolder built with no arguments.
 */
package app.config;

import org.koin.core.parameter.ParametersHolder;

public abstract class ConfigFactory {

    public static final ParametersHolder createDefault() {
        return new ParametersHolder();
    }
}
