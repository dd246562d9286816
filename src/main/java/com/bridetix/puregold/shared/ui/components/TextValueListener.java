package com.bridetix.puregold.shared.ui.components;

/**
 * Receives the full new text, not just the changed part.
 */
public interface TextValueListener {
    public void onValueChanged(String newText);
}
