/*
 * Database driver contract: it runs queries and statements with callback arguments, manages
 * transactions, and adds, removes and notifies listeners keyed by strings; it is closed through
 * Closeable. The nested defaults class supplies an execute helper that fills in an omitted
 * parameters callback.
 */
package db;

import app.cash.sqldelight.Query;
import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.db.QueryResult;

import kotlin.jvm.functions.Function1;

import java.io.Closeable;

public interface SqlDriver extends Closeable {
    void addListener(String[] strArr, Query.Listener listener);

    Transacter.Transaction currentTransaction();

    QueryResult executeQuery(Integer num, String str, Function1 valueCallback, int i, Function1 valueCallback2);

    QueryResult execute(Integer num, String str, int i, Function1 valueCallback);

    void notifyListeners(String... strArr);

    QueryResult newTransaction();

    void removeListener(String[] strArr, Query.Listener listener);

    public abstract class SqlDriverDefaults {
        /**
         * Bit 8 of the mask i2 marks the parameters callback as omitted, so it becomes null before
         * delegating to execute; any non-null obj throws UnsupportedOperationException instead.
         */
        public static QueryResult execute$default(SqlDriver sqlDriver, Integer num, String str, int i, Function1 parameters, int i2, Object obj) {
            if (obj == null) {
                if ((i2 & 8) != 0) {
                    parameters = null;
                }
                return sqlDriver.execute(num, str, i, parameters);
            }

            String message = "Super calls with default arguments not supported in this target, function: execute";
            throw new UnsupportedOperationException(message);
        }
    }
}
