/*
 * Result of a PermissionRequest: everything granted, or the permissions refused.
 */
package unnamed;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
