/*
 * Implementers receive one message string per call and decide how it appears.
 */
package com.bridetix.puregold.shared.ui.components;

/**
 * Shows a short message to the user, as a toast.
 */
public interface MessageToaster {
    public void showMessage(String message);
}
