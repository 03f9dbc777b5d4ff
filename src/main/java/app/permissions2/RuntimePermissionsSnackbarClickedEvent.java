/*
 * An event for a click on the runtime-permission snackbar. It is built with two fixed FieldError
 * labels and the PermissionType involved, which addMetadata reports by its enum name.
 */
package app.permissions2;

import permissions.PermissionType;
import com.selratia.base.ui.things.edit.model.FieldError;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimePermissionsSnackbarClickedEvent extends FieldError {
    public final PermissionType usage;

    public RuntimePermissionsSnackbarClickedEvent(PermissionType usage) {
        super("Runtime Permissions", "Runtime Permissions Snackbar Clicked");
        Intrinsics.checkNotNullParameter(usage, "usage");
        this.usage = usage;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        super.addMetadata(metadata);
        // Runs after the base metadata, so this key is added on top of whatever FieldError wrote.
        metadata.addProperty("permission_usage", this.usage.name());
    }
}
