/*
 * One-method callback that processes a File; ExpiringFileCache implements it for a directory.
 */
package logcache;

import java.io.File;

public interface FileCleaner {
    void clean(File file);
}
