package com.alipay.biometrics.common.proguard;

/**
 * Marks a class that code shrinking must keep under its name (it is found by name at run time).
 */
public interface INotProguard {
}
