/*
 * A plain bean holding a name and two ints, with no checks.
 */
package com.alipay.mobile.security.bio.service;

/**
 * A capability that an SDK module reports in the meta info: its name, fixed index and version.
 */
public class ZLZModule {
    private String name;
    /**
     * Nothing here checks index or version for range or uniqueness, so any value a module sets is
     * reported as it stands.
     */
    private int index;
    private int version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
