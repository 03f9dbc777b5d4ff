package filtering;

import app.attributes3.ValueTransform;

/**
 * The permission scopes that the smart lists' cards are read in. DEFAULT keeps the scope of the
 * list's permission indexes as it is.
 */
public final class PermissionScopes {
    public static final ValueTransform DEFAULT = transformValue -> transformValue;

    private PermissionScopes() {
    }
}
