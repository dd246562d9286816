/*
 * A plain bean with accessors and no checks. The type, action and names describe the screen, while
 * the tag, config and token belong to one run of it.
 */
package com.alipay.mobile.security.bio.service;

/**
 * A capture screen that an SDK module offers for a bio type and action: the activity that runs
 * it and, once a flow starts it, the tag that names the run, the step's config and the flow's
 * token (bisToken of the client config).
 */
public class BioAppDescription {
    private int bioType;
    private int bioAction;
    private String appName;
    private String appInterfaceName;
    /**
     * BioAppManager keys descriptions by this value, so it must be set before
     * putBioAppDescription. A repeated tag replaces the earlier description.
     */
    private String tag;
    /**
     * Kept as a raw string, which nothing here parses.
     */
    private String cfg;
    /**
     * BioFragmentContainer reads only the tag from a description, not this token.
     */
    private String bistoken;

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }

    public int getBioAction() {
        return bioAction;
    }

    public void setBioAction(int bioAction) {
        this.bioAction = bioAction;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppInterfaceName() {
        return appInterfaceName;
    }

    public void setAppInterfaceName(String appInterfaceName) {
        this.appInterfaceName = appInterfaceName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCfg() {
        return cfg;
    }

    public void setCfg(String cfg) {
        this.cfg = cfg;
    }

    public String getBistoken() {
        return bistoken;
    }

    public void setBistoken(String bistoken) {
        this.bistoken = bistoken;
    }
}
