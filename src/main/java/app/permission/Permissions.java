/*
 * Checks and requests one Android runtime permission for an activity and runs caller-supplied
 * callbacks on the outcome. from() wraps an activity in a PermissionChecker, which answers
 * immediate checks or builds a PermissionRequest. A request stores its callbacks and request code.
 * If the permission is already held, request() runs the grant callback at once. Otherwise the
 * result of the system dialog must be handed to onRequestPermissionsResult, which matches the code
 * and picks a callback.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import facecapture.ZetaLog;

public abstract class Permissions {

    public static class PermissionChecker {

        private Activity activity;



        PermissionChecker(Activity activity) {
            this.activity = activity;
        }

        /**
         * True only when the grant state is PERMISSION_GRANTED; this check never shows a dialog.
         */
        public boolean hasPermission(String permission) {
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        public PermissionRequest newRequest(String permission) {
            return new PermissionRequest(activity, permission);
        }
    }


    public static class PermissionRequest {
        /**
         * The tag uses the PermissionChecker class name, so this class logs under that name.
         */
        private final static String TAG = PermissionChecker.class.getSimpleName();

        private Activity activity;
        private String permission;
        private Callback grantCallback;
        private Callback denyCallback;
        /**
         * Zero until request() is called; onRequestPermissionsResult acts only on results that
         * carry this same code.
         */
        private int requestCode;

        public PermissionRequest(Activity activity, String permission) {
            this.activity = activity;
            this.permission = permission;
        }

        private boolean needsRequest() {
            return PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, permission);
        }

        /**
         * Set the callbacks before calling this. When the permission is already held, the grant
         * callback runs here, synchronously, and a setter called afterwards is too late. The deny
         * callback is never run from this method.
         */
        public PermissionRequest request(int requestCode) {
            this.requestCode = requestCode;
            if (needsRequest()) {
                Log.i(TAG, "Asking for permission");
                // The answer does not come back to this object by itself; it must be forwarded to
                // onRequestPermissionsResult together with the same code.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                Log.i(TAG, "No need to ask for permission");
                if (grantCallback != null) {
                    grantCallback.run();
                }
            }
            return this;
        }

        public PermissionRequest setDenyCallback(Callback callback) {
            this.denyCallback = callback;
            return this;
        }

        public PermissionRequest setGrantCallback(Callback callback) {
            this.grantCallback = callback;
            return this;
        }

        /**
         * One denied entry runs only the deny callback and stops; the grant callback runs only if
         * no entry is denied. An empty result array (interrupted request) runs neither. Missing callbacks
         * are logged, not thrown.
         */
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // A result with another code is ignored without logging, so results meant for other
            // requests can be passed here without effect.
            if (this.requestCode == requestCode) {
                if (grantResults.length == 0) {
                    Log.i(TAG, "Permission request interrupted");
                    return;
                }
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (denyCallback != null) {
                            ZetaLog.info(TAG, "Calling Deny Func");
                            denyCallback.run();
                        } else {
                            ZetaLog.errorTagged(TAG, "NUll DENY FUNCTIONS");
                        }
                        return;
                    }
                }
                if (grantCallback != null) {
                    Log.i(TAG, "Calling Grant Func");
                    grantCallback.run();
                } else {
                    ZetaLog.errorTagged(TAG, "NUll GRANT FUNCTIONS");
                }
            }
        }

    }

    /**
     * Each call creates a new checker for the activity; nothing is cached between calls.
     */
    public static PermissionChecker from(Activity activity) {
        return new PermissionChecker(activity);
    }

    public static abstract class Callback {
        protected abstract void run();
    }
}
