package config;

/**
 * The capture SDKs' settings: whether they write their log.
 */
public class ZetaConfig {
    private static final ZetaConfig INSTANCE = new ZetaConfig();

    private final boolean logEnabled = true;

    public static ZetaConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

}
