/*
 * Decides, one result at a time, whether that result is reported.
 */
package com.alipay.blueshield.legacy;

import java.util.Random;

/**
 * Which trusted-terminal results are reported: every failure, and one success in a hundred.
 */
public class TrustedTerminalUtils {
    private static final Random RANDOM = new Random();

    public static boolean shouldSample(int errorCode) {
        // Any nonzero code gives true. Code 0 gives true only when nextInt(100) draws 0, which is
        // one chance in 100.
        return errorCode != 0 || RANDOM.nextInt(100) == 0;
    }
}
