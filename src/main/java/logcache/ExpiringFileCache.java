/*
 * Runs a file-based upload queue over one directory. clean first trims the directory with
 * evictOldFiles, then sends each remaining file through upload and deletes it once upload reports
 * success. Subclasses supply upload, and readContent turns the stored text into bytes by passing
 * it through the decode hook and then Base64-decoding it. A ".expires" entry inside the directory
 * records when eviction last ran, and the file filter keeps that entry out of both the upload pass
 * and the eviction list. All limits (clean interval, cache size, file count, retry count) are read
 * from LogSettings at each call.
 */
package logcache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import fileutil.Base64Utils;
import fileutil.FileUtils;
import logsettings.LogSettings;
import logutil.LogUtil;

public abstract class ExpiringFileCache implements FileCleaner {
    /**
     * Orders files by name with String.compareTo, so eviction removes the names that sort first
     * lexicographically.
     */
    private final Comparator nameComparator;
    private final FileFilter fileFilter;
    private final String tag = ExpiringFileCache.class.getSimpleName();
    private final String expiresMarker = ".expires";

    private Context context;

    public ExpiringFileCache(Context context, logconfig.CacheConfig cacheConfig) {

        this.nameComparator = new Comparator() {
            public int compareNames(File file, File otherFile) {
                return file.getName().compareTo(otherFile.getName());
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareNames((File) o1, (File) o2);
            }
        };

        this.fileFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !file.getName().equals(expiresMarker);
            }
        };

        this.context = context;
    }

    /**
     * Declared synchronized so two calls on one instance cannot evict and upload at the same time.
     */
    @Override
    public synchronized void clean(File file) {
        evictOldFiles(file);

        File[] listFiles = file.listFiles(this.fileFilter);
        if (listFiles != null && listFiles.length > 0) {
            for (File logFile : listFiles) {
                int attempts = 0;
                // The try sits inside the loop over files, so when one file fails, for example
                // because readContent throws, the error is logged and the next file is still
                // processed.
                try {
                    boolean uploaded;
                    // The do-while makes at least one attempt even when the retry count is 0 or
                    // less; with a count of 3, a file gets up to 3 attempts, and readContent runs
                    // again on each of them.
                    do {
                        uploaded = upload(logFile, readContent(logFile));
                        if (uploaded) {
                            logFile.delete();
                        }
                        attempts++;
                    } while (!uploaded && attempts < LogSettings.getInstance().getUploadRetryCount());
                } catch (Exception e) {
                    LogUtil.error(e);
                }
            }
        }
    }

    /**
     * Empty content, or a null result from decode, deletes the file before throwing, so later
     * calls to clean do not meet it again; the IllegalStateException ends that file's attempts in
     * clean.
     */
    byte[] readContent(File file) throws IOException {
        String content = FileUtils.readString(file);
        if (!TextUtils.isEmpty(content)) {
            String decode = decode(content);
            if (decode == null) {
                file.delete();
                throw new IllegalStateException("decode file content is empty");
            }

            return Base64Utils.decode(decode);
        } else {
            file.delete();
            throw new IllegalStateException("file content is empty");
        }
    }

    /**
     * Identity hook that a subclass in this package may override to transform the text before
     * Base64 decoding; returning null makes readContent delete the file.
     */
    String decode(String content) {
        return content;
    }

    protected abstract boolean upload(File file, byte[] content);

    void evictOldFiles(File file) {
        long millis;
        File marker = new File(file, this.expiresMarker);
        // A missing marker counts as a last run at time 0, so the first call passes the interval
        // check unless the interval exceeds the current time in milliseconds; the marker is
        // created with mkdirs.
        if (!marker.exists()) {
            marker.mkdirs();
            millis = 0;
        } else {
            millis = marker.lastModified();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - millis >= LogSettings.getInstance().getCleanInterval()) {
            // The marker is stamped before the size check, so the interval restarts even when
            // nothing gets deleted.
            marker.setLastModified(currentTimeMillis);
            file.setLastModified(System.currentTimeMillis());
            long size = FileUtils.sizeOf(file);
            if (size >= LogSettings.getInstance().getMaxCacheSize()) {
                File[] listFiles = file.listFiles(this.fileFilter);
                // Eviction needs both limits to be reached: the directory size at least
                // getMaxCacheSize and the file count at least getMaxFileCount.
                if (listFiles != null && listFiles.length >= LogSettings.getInstance().getMaxFileCount()) {
                    Arrays.sort(listFiles, this.nameComparator);
                    // drop the first 30% of the files in name order
                    int count = (int) (listFiles.length * 0.3F);
                    // The cast truncates, so 10 files give 3 deletions and 3 files give 0 (0.9
                    // rounds down).
                    for (int i = 0; i < count; i++) {
                        File oldFile = listFiles[i];
                        // Directories in the list count toward the 30 percent but are skipped
                        // here.
                        if (oldFile != null && oldFile.exists() && oldFile.isFile()) {
                            try {
                                oldFile.delete();
                                LogUtil.log("delete file:", oldFile.getAbsolutePath());
                            } catch (Throwable e) {
                                LogUtil.error(e);
                            }
                        }
                    }
                }
            }
        }
    }
}
