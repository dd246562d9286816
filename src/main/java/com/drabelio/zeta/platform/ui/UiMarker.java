/*
 * Empty marker interface that declares no methods or constants.
 */
package com.drabelio.zeta.platform.ui;

public interface UiMarker {
}
