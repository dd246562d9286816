/*
 * Plain fields that ConvertUtil fills from a BehaviorRequest's token and dataMap.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

import java.util.Map;

/**
 * A behaviour upload as the behaviour service takes it.
 */
public class BehaviorPbRequestPB {
    public String token;
    public Map<String, String> dataMap;
}
