/*
 * Writes boxed Long, String and Double values into numbered statement parameters.
 */
package db;

public interface Binder {
    void bindLong(int i, Long l);

    void bindString(int i, String str);

    void bindDouble(int i, Double d);
}
