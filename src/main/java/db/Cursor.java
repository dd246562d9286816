package db;

/**
 * Read access to a query result, by column index.
 */
public interface Cursor {
    ExecutableStatement next();

    String getString(int i);

    Long getLong(int i);

    Double getDouble(int i);
}
