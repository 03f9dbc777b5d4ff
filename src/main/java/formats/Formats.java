/*
 * Maps Android permission identifier strings to AndroidPermission constants and keeps the input
 * order; each lookup scans every constant for one whose identifier matches.
 */
package formats;

import app.permission.AndroidPermission;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class Formats {
    public static ArrayList<AndroidPermission> toAndroidPermissions(String[] identifiers) {
        ArrayList<AndroidPermission> permissions = new ArrayList<>(identifiers.length);
        for (String identifier : identifiers) {
            permissions.add(fromIdentifier(identifier));
        }
        return permissions;
    }

    private static AndroidPermission fromIdentifier(String identifier) {
        for (AndroidPermission permission : AndroidPermission.values()) {
            if (permission.getIdentifier().equals(identifier)) {
                return permission;
            }
        }
        // An unknown or null identifier throws, so one bad entry fails the whole conversion and no
        // partial list is returned.
        throw new NoSuchElementException("No AndroidPermission with identifier " + identifier);
    }
}
