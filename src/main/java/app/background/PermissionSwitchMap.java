/*
 * Builds a table once, at class load, from PermissionAction ordinals to small case numbers: READ
 * maps to 1, UPDATE maps to 2, and every other ordinal stays 0.
 */
package app.background;

public final class PermissionSwitchMap {
    // Maps permission ordinals to the case numbers used in switch statements.
    public static final int[] $SwitchMap$com$selratia$base$permissions$Permission;

    static {
        int[] caseIndices = new int[com.selratia.base.permissions.PermissionAction.values().length];
        // If a constant is missing from PermissionAction at run time, the error is swallowed and
        // its slot stays 0.
        try {
            caseIndices[com.selratia.base.permissions.PermissionAction.READ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[com.selratia.base.permissions.PermissionAction.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$selratia$base$permissions$Permission = caseIndices;
    }
}
