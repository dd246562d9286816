/*
 * A plain holder with accessors. Nothing here checks or derives a value, so each field is exactly
 * what the sender set.
 */
package com.alipay.mobile.security.bio.api;

import java.util.Map;

/**
 * What a capture screen reports to the flow: its result code (500 when the capture was
 * uploaded), messages, token and extra data, under the tag of the run.
 */
public class BioResponse {
    /**
     * These two are public and set directly, unlike the other fields. BioFragmentContainer fills
     * them from the screen's own response and also copies subMsg into resultMessage.
     */
    public String subCode;
    public String subMsg;
    private int result;
    private boolean success;
    private String resultMessage;
    /**
     * Carries the BioAppDescription's tag. It stays null when the sending screen had no
     * description.
     */
    private String tag;
    private String token;
    /**
     * Null unless set, and BioFragmentContainer never sets it, so a reader must allow for null.
     */
    private Map<String, String> ext;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
