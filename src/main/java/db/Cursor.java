/*
 * Steps through result rows and reads typed column values by index.
 */
package db;

import app.cash.sqldelight.db.QueryResult;

public interface Cursor {
    QueryResult next();

    String getString(int i);

    Long getLong(int i);

    Double getDouble(int i);
}
