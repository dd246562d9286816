/*
 * Keeps an in-memory, process-wide map from a name to a CacheEntry of string fields such as apdid,
 * client key, token, tid and utdid. Each getter returns the stored field, or "" when the name has
 * no entry or StringUtil.isNotEmpty rejects the field, so callers cannot tell a missing entry from
 * an empty field. Setters create the entry on first use and change one field, leaving the others
 * as they were. isFresh stands apart: it never touches the map and instead compares a save time
 * read through PreferenceStore against a cache duration.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EntryCache {
    /**
     * Plain HashMap with no locking of its own; it stays consistent only because every method that
     * reaches it is static synchronized or, like entryFor, is called from one.
     */
    private static final Map<String, CacheEntry> entries = new HashMap<>();

    public static synchronized void checkEntry(String name) {
        if (entries.get(name) == null) {
        }
    }

    public static synchronized String getApdid(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).apdid)) {
            return entries.get(name).apdid;
        }
        return "";
    }

    public static synchronized String getClientKey(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).clientKey)) {
            return entries.get(name).clientKey;
        }
        return "";
    }

    public static synchronized String getDeviceInfo(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).deviceInfo)) {
            return entries.get(name).deviceInfo;
        }
        return "";
    }

    public static synchronized String getExtra(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).extra)) {
            return entries.get(name).extra;
        }
        return "";
    }

    /**
     * Returns true when the stored save time lies within the cache duration of now, in either
     * direction because of Math.abs. With a duration of 24*3600*1000 = 86,400,000 ms, a save one
     * hour ago gives a gap of 3,600,000 and true; a gap exactly equal to the duration gives false.
     */
    public static synchronized boolean isFresh(Context context, String name) {
        boolean bool = false;
        // Kept only when reading the configured duration throws; a negative configured value is
        // replaced by 24 hours instead.
        long duration = 0x5265c00;
        try {
            duration = PreferenceStore.getCacheDuration(context, name);
            if (duration < 0)
                duration = 24 * 3600 * 1000;
        } catch (Throwable e) {
        }
        try {
            long now = System.currentTimeMillis();
            long savetime = PreferenceStore.getSaveTime(context, name);

            if (Math.abs(now - savetime) < duration)
                bool = true;
            else
                bool = false;
            return bool;
        } catch (Throwable e) {
            // Any failure reading the save time or the clock lands here, and the method then
            // returns false.
            SecLogger.e("SEC_SDK-apdid", e);
        }
        return bool;
    }

    /**
     * This setter and the other setters below read and write the shared HashMap under the same
     * class lock as the getters; they create the entry on first use and update one
     * field in place.
     */
    public static synchronized void setApdid(String name, String apdid) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }
        entry.apdid = apdid;
        // Needed for a new entry; for an existing one it re-stores the same object.
        entries.put(name, entry);
    }

    public static synchronized void setClientKey(String name, String value) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }

        entry.clientKey = value;
        entries.put(name, entry);
    }

    /**
     * The signature field has no getter in this class; it is read back only through getEntry.
     */
    public static synchronized void setSignature(String name, String value) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }
        entry.signature = value;
        entries.put(name, entry);
    }

    public static synchronized void setDeviceInfo(String name, String deviceInfo) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }
        entry.deviceInfo = deviceInfo;
        entries.put(name, entry);
    }

    public static synchronized void setExtra(String name, String value) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }
        entry.extra = value;
        entries.put(name, entry);
    }

    /**
     * Replaces the whole entry, so fields set earlier through the single-field setters are lost; a
     * null entry is ignored and any stored entry is kept.
     */
    public static synchronized void putEntry(String name, CacheEntry entry) {
        if (entry != null) {
            entries.put(name, entry);
        }
        checkEntry(name);
    }

    public static synchronized String getToken(String name) {
        if ((entries.containsKey(name)) && (StringUtil.isNotEmpty(((CacheEntry) entries.get(name)).token))) {
            return ((CacheEntry) entries.get(name)).token;
        }
        return "";
    }

    public static synchronized void setToken(String name, String value) {
        CacheEntry entry = null;

        if (entries.containsKey(name)) {
            entry = (CacheEntry) entries.get(name);
        } else {
            entry = new CacheEntry();
        }
        entry.token = value;
        entries.put(name, entry);
    }

    /**
     * Returns the stored object itself, so a caller that changes it changes the cache; for an
     * unknown name it returns a fresh entry that is not stored, and writes to it are lost.
     */
    public static synchronized CacheEntry getEntry(String name) {
        if (entries.containsKey(name))
            return (CacheEntry) entries.get(name);
        return new CacheEntry();
    }

    public static synchronized void removeEntry(String name) {
        if (entries.containsKey(name))
            entries.remove(name);
    }

    public static synchronized String getStaticData(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).staticData)) {
            return entries.get(name).staticData;
        }
        return "";
    }

    public static synchronized void setStaticData(String name, String value) {
        entryFor(name).staticData = value;
    }

    public static synchronized String getTid(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).tid)) {
            return entries.get(name).tid;
        }
        return "";
    }

    public static synchronized void setTid(String name, String value) {
        entryFor(name).tid = value;
    }

    public static synchronized String getUtdid(String name) {
        if (entries.containsKey(name) && StringUtil.isNotEmpty(entries.get(name).utdid)) {
            return entries.get(name).utdid;
        }
        return "";
    }

    public static synchronized void setUtdid(String name, String value) {
        entryFor(name).utdid = value;
    }

    /**
     * lastTime has no getter here and is kept as a string exactly as given.
     */
    public static synchronized void setLastTime(String name, String value) {
        entryFor(name).lastTime = value;
    }

    /**
     * Makes sure the name has a stored entry, so getEntry returns the one the setters filled.
     */
    public static synchronized void refresh(String name) {
        entryFor(name);
    }

    /**
     * Creates and stores an empty entry on first use; it takes no lock itself, so it must only be
     * called from a synchronized method of this class.
     */
    private static CacheEntry entryFor(String name) {
        CacheEntry entry = entries.get(name);
        if (entry == null) {
            entry = new CacheEntry();
            entries.put(name, entry);
        }
        return entry;
    }
}
