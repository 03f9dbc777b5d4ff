package app.sync.handlers;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Local ids of the rows that a sync pass pushed to the server, per table, and the uuids sent with
 * created entities.
 */
public final class ChangeLog {
    private static final ChangeLog instance = new ChangeLog();

    public final Set<String> entries = new LinkedHashSet<>();

    public static ChangeLog getInstance() {
        return instance;
    }

    public static ChangeLog create() {
        return new ChangeLog();
    }

    public final synchronized void add(long localId, String table) {
        entries.add(table + ":" + localId);
    }

    public final void record(Long localId, String table) {
        add(localId.longValue(), table);
    }

    public final String generateCosmicUuid(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
