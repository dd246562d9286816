/*
 * Declares one callback with no arguments, so the listener must read the new value itself.
 */
package com.alipay.mobile.security.bio.sensor;

/**
 * Told when the timestamp sensor gives a new value.
 */
public interface TimestampListener {

    void onTimestampSensorChanged();
}
