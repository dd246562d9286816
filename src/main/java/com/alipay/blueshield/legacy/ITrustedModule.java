/*
 * Declares the two lifecycle calls that every trusted module shares: initialize with a Context,
 * and finitialize.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

/**
 * A module of the trusted terminal: TrustedTerminalManager creates it, initializes it (0 is
 * success) and hands it out.
 */
public interface ITrustedModule {

    int initialize(Context context);

    int finitialize();
}
