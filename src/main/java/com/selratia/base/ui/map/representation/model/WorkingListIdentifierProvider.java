/*
 * Supplies a string identifier for the current working list. Each call reads the list identifier
 * from WorkingListSource and converts it with WorkingListKeyMapper.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.ui.working.WorkingListIdentifier;
import app.map.Identifiable;
import app.workinglist.WorkingListKeyMapper;
import app.deals.stages.WorkingListSource;

public final class WorkingListIdentifierProvider implements Identifiable {
    public final WorkingListSource workingListSource;
    public final WorkingListKeyMapper keyMapper;

    public WorkingListIdentifierProvider(WorkingListSource workingListSource, WorkingListKeyMapper workingListKeyMapper) {
        this.workingListSource = workingListSource;
        this.keyMapper = workingListKeyMapper;
    }

    @Override // app.map.Identifiable
    public final String getIdentifier() {
        // The identifier is read on every call and nothing is cached, so a change of the current
        // working list shows up in the next call.
        WorkingListIdentifier identifier = this.workingListSource.getWorkingListIdentifier();
        return this.keyMapper.toKey(identifier);
    }
}
