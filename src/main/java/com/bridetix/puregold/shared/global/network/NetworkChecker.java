package com.bridetix.puregold.shared.global.network;

import kotlin.coroutines.Continuation;

/**
 * Suspending check, so implementations may do blocking or network work.
 */
public interface NetworkChecker {

    public Object isNetworkAvailable(Continuation continuation) ;
}
