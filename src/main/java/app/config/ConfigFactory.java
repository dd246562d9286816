package app.config;

public abstract class ConfigFactory {

    public static final ParametersHolder createDefault() {
        return new ParametersHolder(null, null, 3, null);
    }
}
