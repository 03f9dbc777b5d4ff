/*
 * Reads and records the working-list identifiers remembered for each entity type;
 * WorkingListIdentifierStore returns the most recently added first.
 */
package app.lambdas;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.ArrayList;

public interface IdentifierStore {
    void addIdentifier(EntityType entityType, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier);

    ArrayList getIdentifiers(EntityType entityType);
}
