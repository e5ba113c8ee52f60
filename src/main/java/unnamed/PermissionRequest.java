/*
 * Chained request: call with, then the setters, then check. check calls the listener directly, so
 * the listener must be set first. Pending callbacks live in a static SparseArray keyed by request
 * codes that count up from 100, so onResult can find the callback after the PermissionRequest
 * object is gone. Each entry is removed once its answer arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: onGranted at once when all are held, else the rationale, the
 * system's request through the activity, and onGranted or onDenied with the ones refused. The
 * activity hands the answer to onResult.
 */
public class PermissionRequest {
    private static final SparseArray<PermissionCallback> PENDING = new SparseArray<>();
    private static int nextCode = 100;

    private final Context context;
    private PermissionCallback listener;
    private String rationale;
    /**
     * Empty by default, so check with no permissions finds nothing denied and calls onGranted at
     * once.
     */
    private String[] permissions = new String[0];

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest setListener(PermissionCallback listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest setRationaleMessage(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        if (denied(context, permissions, null).isEmpty()) {
            listener.onGranted();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Each request gets a new code, so two open requests cannot overwrite each
                    // other's callback.
                    int code = nextCode++;
                    PENDING.put(code, listener);
                    // The context must be an Activity here; its onRequestPermissionsResult brings
                    // the answer back to onResult.
                    ActivityCompat.requestPermissions((Activity) context, permissions, code);
                })
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> listener.onDenied(denied(context, permissions, null)))
                .show();
    }

    /**
     * Called by the activity with the system's answer to a request made here.
     */
    public static void onResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = PENDING.get(requestCode);
        // Codes not issued here, or already answered, are ignored, so other permission requests on
        // the same activity pass through.
        if (callback == null) {
            return;
        }
        PENDING.remove(requestCode);
        List<String> denied = denied(null, permissions, grantResults);
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }

    /**
     * With grantResults, reads the system's answer at each index; without them, checks through
     * context what is held now. E.g. permissions {A, B} with results {GRANTED, DENIED} give [B].
     * grantResults must be at least as long as permissions.
     */
    private static List<String> denied(Context context, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults != null ? grantResults[i]
                    : ContextCompat.checkSelfPermission(context, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }
}
