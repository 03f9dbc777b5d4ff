/*
 * Adapts a fixed ProperWorkingListIdentifier to the WorkingListSource interface;
 * getWorkingListIdentifier returns that same identifier on every call, typed as the wider
 * WorkingListIdentifier.
 */
package app.list.filters;

import app.deals.stages.WorkingListSource;
import com.selratia.base.ui.working.WorkingListIdentifier;

public final class WorkingListIdentifierProvider implements WorkingListSource {
	public final WorkingListIdentifier.ProperWorkingListIdentifier identifier;

	public WorkingListIdentifierProvider(WorkingListIdentifier.ProperWorkingListIdentifier identifier) {
		this.identifier = identifier;
	}

	@Override
	public final WorkingListIdentifier getWorkingListIdentifier() {
		return identifier;
	}
}
