// Replaces com.hjq.permissions.OnPermissionCallback (XXPermissions): the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted; otherwise onDenied follows with the rest. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one of them was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
