/*
 * Plain public fields with no accessors: a token and a string map of data.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

import java.util.Map;

/**
 * A batch of behaviour data to upload.
 */
public class BehaviorRequest {
    public String token;
    public Map<String, String> dataMap;
}
