package db;

import app.cash.sqldelight.Query;
import app.cash.sqldelight.o_2;

import functions.ValueCallback;

import java.io.Closeable;

/**
 * Database driver with table-keyed listeners and statement execution.
 */
public interface SqlDriver extends Closeable {
    void addListener(String[] strArr, Query.Listener listener);

    o_2 currentTransaction();

    ExecutableStatement executeQuery(Integer num, String str, ValueCallback valueCallback, int i, ValueCallback valueCallback2);

    ExecutableStatement execute(Integer num, String str, int i, ValueCallback valueCallback);

    void notifyListeners(String... strArr);

    ExecutableStatement newTransaction();

    void removeListener(String[] strArr, Query.Listener listener);

    public abstract class SqlDriverDefaults {
        /**
         * Bit 8 of i2 marks parameters as omitted, which then defaults to null. A non-null obj
         * means a super call, which is rejected.
         */
        public static ExecutableStatement execute$default(SqlDriver sqlDriver, Integer num, String str, int i, ValueCallback parameters, int i2, Object obj) {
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
