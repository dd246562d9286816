package db;

/**
 * Creates or migrates a database schema between versions.
 */
public interface Schema {
    ExecutableStatement create(SqlDriver driver);

    ExecutableStatement migrate(SqlDriver driver, long oldVersion, long newVersion, MigrationCallback... callbacks);

    long getVersion();
}
