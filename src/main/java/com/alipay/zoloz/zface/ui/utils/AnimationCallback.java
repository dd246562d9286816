/*
 * Single no-argument callback; the animation passes no result back.
 */
package com.alipay.zoloz.zface.ui.utils;

/**
 * Told when an animation has played to its end.
 */
public interface AnimationCallback {
    void onCallback();
}
