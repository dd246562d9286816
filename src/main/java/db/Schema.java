/*
 * Creates a database through a driver, migrates it between two versions with AfterVersion
 * callbacks, and reports its version.
 */
package db;

import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;

public interface Schema {
    QueryResult create(SqlDriver driver);

    QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks);

    long getVersion();
}
