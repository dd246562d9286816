/*
 * Declares one call that turns a request's parameter map into a map of string signature fields.
 */
package com.alipay.blueshield.legacy;

import java.util.HashMap;

/**
 * Request signatures made inside the trusted framework.
 */
public interface ITrustedSignatureModule extends ITrustedModule {

    HashMap<String, String> getSign(HashMap<String, Object> paramHashMap);
}
