/*
 * Maps each PermissionState ordinal to a case number from 1 to 4 in the order listed. Slots that
 * no case fills stay 0.
 */
package telephony.overlay;

public final class PermissionStateSwitchMap {
    public static final int[] $SwitchMap$callsandtext$PermissionStateHost$PermissionState;

    static {
        // A NoSuchFieldError for a constant missing at runtime is swallowed, leaving its slot at 0
        // instead of failing class initialisation.
        int[] iArr = new int[PermissionStateHost.PermissionState.values().length];
        try {
            iArr[PermissionStateHost.PermissionState.FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PermissionStateHost.PermissionState.SETTINGS_ENTERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PermissionStateHost.PermissionState.FEATURE_ENABLE_ATTEMPTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PermissionStateHost.PermissionState.PERMISSIONS_GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$callsandtext$PermissionStateHost$PermissionState = iArr;
    }
}
