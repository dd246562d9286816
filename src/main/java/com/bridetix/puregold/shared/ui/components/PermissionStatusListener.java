package com.bridetix.puregold.shared.ui.components;

/**
 * Interface for handling permission status updates within components
 */
public interface PermissionStatusListener {
    public PermissionStatus getStatus();
    public void onPermissionChanged();
}
