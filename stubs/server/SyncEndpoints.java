package server;

/**
 * Stand-in for the CRM backend's sync endpoints (the backend can't be had here): the device
 * session, the endpoints list, the sync sessions that hand over the records that the device has not
 * acked yet (sync/start.json, sync/&lt;id&gt;/permissions.json, sync/&lt;id&gt;/main.json), the acks, and the
 * posts by which the app sends its own creates, updates and deletes; every answer is computed from
 * {@link CrmBackend}'s records.
 */
public final class SyncEndpoints {
    private final CrmBackend backend;

    private SyncEndpoints(CrmBackend backend) {
        this.backend = backend;
    }

    public static void register(StandInServer server, CrmBackend backend) {
        SyncEndpoints sync = new SyncEndpoints(backend);
    }
}
