/*
 * Holds one dynamic detection request as plain public fields with getters that read them back;
 * getCmd is the only one that converts anything, parsing the command text into a number.
 */
package com.alipay.alipaysecuritysdk.common.legacy.model;

/**
 * A dynamic detection the server asks for: the command, its trace and number, the os it is for,
 * the wait before the result is sent, and the result.
 */
public class DynamicModel {
    /**
     * Defaults to "android" until a caller overwrites the field.
     */
    public String os = "android";
    public String dynamicCmd;
    public String dynamicNum;
    public String dynamicTrace;
    public String dynamicData;
    public String dynamicSwitch;
    public int interval;
    public boolean dynamicCheck;

    public String getOs() {
        return os;
    }

    /** The command as a number, 0 when it isn't one. */
    public int getCmd() {
        try {
            // Example: "12" gives 12, while null, " 12" or "abc" make parseInt throw and fall to
            // 0, so 0 can't be told apart from a real command 0.
            return Integer.parseInt(dynamicCmd);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getSwitch() {
        return dynamicSwitch;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isDynamicCheck() {
        return dynamicCheck;
    }
}
