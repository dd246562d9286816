/*
 * Collects screen descriptions in the order they are added. It returns the live list, so a
 * caller's changes show here too.
 */
package com.alipay.mobile.security.bio.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What one SDK module offers: its capture screens and the capabilities it reports.
 */
public class BioMetaInfo {
    private final List<BioAppDescription> applications = new ArrayList<>();

    public void addApplication(BioAppDescription description) {
        applications.add(description);
    }

    public List<BioAppDescription> getApplications() {
        return applications;
    }

    public List<ZLZModule> getModules(Context context) {
        // Returns a new empty list on every call, whatever context is given.
        return new ArrayList<>();
    }
}
