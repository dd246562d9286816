/*
 * Two variants take a salt string or raw secret bytes. Both share the algorithm, input, moving
 * factor, digits and flag parameters and return the code as a String.
 */
package com.alipay.blueshield.legacy;

/**
 * One-time codes made inside the trusted framework.
 */
public interface ISafeOtpModule extends ITrustedModule {

    String getOtpCommon(int algo, String org_input, String salt, long moving_factor, int digits, int flag);

    String getOtpCommonWithSecret(int algo, byte[] secret, String org_input, long moving_factor, int digits, int flag);
}
