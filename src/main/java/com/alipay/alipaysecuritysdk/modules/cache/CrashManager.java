/*
 * Keeps two sets: open holds the sections running now and is written to disk on every start and
 * finish, while crashed holds what attach found on disk from the previous process. Anything still
 * in the saved set at the next attach was started but never finished. attach must run first,
 * because until then prefs is null and flush writes nothing.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Marks the start and end of each guarded (native) section of the security SDK, in the app's
 * storage. A section that an earlier run started and never ended (the process died inside it) is
 * crash data: it is sent with the next config request until clearCrashData, and while there is
 * some, crash handling is on and token init waits for the server's config.
 */
public final class CrashManager {
    private static final CrashManager INSTANCE = new CrashManager();
    private static final String PREFS = "apsec_crash_marks";
    private static final String KEY = "open";
    private static SharedPreferences prefs;
    /**
     * Sections started and not yet finished in this process, in start order; duplicates collapse,
     * so two starts of one name need only one finish.
     */
    private static final Set<String> open = new LinkedHashSet<>();
    /**
     * Marks read back at attach; they stay until clearCrashData, whatever this run starts or
     * finishes.
     */
    private static final Set<String> crashed = new LinkedHashSet<>();

    private CrashManager() {
    }

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    /** No-op kept for the callers that ready the manager before each mark. */
    public static void prepare() {
    }

    /** Binds the marks to the app's storage and takes the sections an earlier run left open. */
    public static synchronized void attach(Context context, Context fallback) {
        Context c = context != null ? context : fallback;
        // Attaching happens once: after prefs is set, later calls return at once, so crashed is
        // loaded only from the first context given.
        if (c == null || prefs != null) {
            return;
        }
        prefs = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> saved = prefs.getStringSet(KEY, null);
        if (saved != null) {
            crashed.addAll(saved);
        }
        // Overwrites the saved set with this run's open marks, so the old crash marks aren't read
        // again by a later process.
        flush();
    }

    public static synchronized boolean isEnabled() {
        return !crashed.isEmpty();
    }

    public static synchronized void start(String mark) {
        open.add(mark);
        flush();
    }

    public static synchronized void finish(String mark) {
        open.remove(mark);
        flush();
    }

    public static void stop(String mark) {
        finish(mark);
    }

    public static void markStart(String mark) {
        start(mark);
    }

    public static void markEnd(String mark) {
        finish(mark);
    }

    public static synchronized void flush() {
        if (prefs != null) {
            // commit writes synchronously, so a mark is on disk before the guarded code runs. A
            // copy is stored so later changes to open don't alter the set handed to the editor.
            prefs.edit().putStringSet(KEY, new LinkedHashSet<>(open)).commit();
        }
    }

    /** The sections an earlier run left open, comma separated; "" when none. */
    public static synchronized String getCrashData() {
        StringBuilder sb = new StringBuilder();
        for (String mark : crashed) {
            if (sb.length() > 0) {
                // Example: crashed holding a then b gives "a,b"; the LinkedHashSet keeps insertion
                // order.
                sb.append(',');
            }
            sb.append(mark);
        }
        return sb.toString();
    }

    public static synchronized void clearCrashData() {
        // Clears memory only, and isEnabled turns false; the disk copy was already replaced at
        // attach, so the data comes back after a restart only if a section is left open again.
        crashed.clear();
    }
}
