/*
 * Holds the Gson used to write permission JSON and the reflected type List<? extends
 * UserPermission>. The type is captured through a TypeToken subclass so the generic argument
 * survives erasure.
 */
package app.agenda2;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class PermissionsJsonParser {
    public final Gson gson;
    public final Type listType;

    public static final class PermissionListType extends TypeToken<List<? extends UserPermission>> {
    }

    public PermissionsJsonParser(final Gson gson) {
        this.gson = gson;
        this.listType = new PermissionListType().getType();
    }

}
