/*
 * Keeps one BioAppDescription per tag in a HashMap, looked up by the tag that a response carries.
 */
package com.alipay.mobile.security.bio.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The capture screens of the running flow, by tag.
 */
public class BioAppManager {
    private final Map<String, BioAppDescription> descriptions = new HashMap<>();

    public void putBioAppDescription(BioAppDescription description) {
        // A second description with the same tag replaces the first. A null tag is stored as the
        // map's null key.
        descriptions.put(description.getTag(), description);
    }

    public BioAppDescription getBioAppDescription(String tag) {
        return descriptions.get(tag);
    }
}
