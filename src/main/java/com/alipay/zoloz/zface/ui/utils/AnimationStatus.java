/*
 * Declaration order fixes each state's ordinal, from SCAN as 0 to SUCCESS as 3.
 */
package com.alipay.zoloz.zface.ui.utils;

/**
 * Where the face guide animation is: scanning, asking to lift the phone (no face), processing the
 * capture, done. Its lower-case name keys the animation config.
 */
public enum AnimationStatus {
    SCAN, LIFT_PHONE, PROCESSING, SUCCESS
}
