/*
 * Names one action with one of the constant strings and holds its position in the order; the
 * fields are public and are also read through the getters.
 */
package com.alipay.zoloz.toyger.face;

/**
 * A liveness action that the face check asks the user for, and its place in the order.
 */
public class LivenessAction {
    public static final String ACTION_HEAD = "head";
    public static final String ACTION_MOUSE_OPEN = "mouse_open";
    public static final String ACTION_PHOTINUS = "photinus";
    public static final String ACTION_VIEW_SCALE = "view_scale";

    public String name;
    public int index;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
