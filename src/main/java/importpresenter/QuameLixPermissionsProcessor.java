package importpresenter;

/**
 * Requests the runtime permissions the contacts import needs.
 */
public interface QuameLixPermissionsProcessor {
}
