package workinglogic;

/**
 * Checks the location permission that a working list's map or distance filter needs (LocationPermissionGate).
 */
public interface WorkingListPermissionProcessor {
}
