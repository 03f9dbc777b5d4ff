/*
 * An event recording the outcome of a runtime permission request, built with the two fixed labels
 * passed to FieldError. addMetadata keeps whatever the base class writes and then adds the
 * permission identifier and the result type's enum name.
 */
package app.permissions2;

import app.permission.AndroidPermissionResult;

import com.selratia.base.ui.things.edit.model.FieldError;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimePermissionsResultEvent extends FieldError {
    public final AndroidPermissionResult result;

    public RuntimePermissionsResultEvent(AndroidPermissionResult result) {
        super("Runtime Permissions", "Runtime Permissions Result");
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // Base metadata is written first, so if it used the keys "permission" or "result", the
        // JsonObject.addProperty calls below would replace those values.
        super.addMetadata(metadata);
        AndroidPermissionResult androidPermissionResult = this.result;
        metadata.addProperty("permission", androidPermissionResult.androidPermission.getIdentifier());
        metadata.addProperty("result", androidPermissionResult.resultType.name());
    }
}
