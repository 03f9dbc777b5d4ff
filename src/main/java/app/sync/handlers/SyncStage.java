package app.sync.handlers;

import app.sync.changes.ChangeLoader;
import app.sync.changes.CreatedChangeLoader;
import app.sync.changes.DeletedChangeLoader;
import app.sync.changes.UpdatedChangeLoader;

/**
 * A kind of local change that a posting pass collects, each with the loader that collects it.
 */
public enum SyncStage {
    CREATES,
    UPDATES,
    DELETES;

    public final ChangeLoader createChangeLoader() {
        switch (this) {
            case CREATES:
                return new CreatedChangeLoader();
            case UPDATES:
                return new UpdatedChangeLoader();
            default:
                return new DeletedChangeLoader();
        }
    }
}
