package app.filters;

import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.values.PermissionsMapValue;
import filters.FilterQueryVisitor;

/**
 * Filter visitor that returns a permissions-map value unchanged.
 */
public final class PermissionsMapVisitor extends FilterQueryVisitor {

	@Override
	public final Object visitPermissions(PermissionsMapValue value) {
		return value;
	}

	/** Its callers hand it the filter's Equals parameter, whose value is the permissions map. */
	@Override
	public final Object visitEquals(Equals equals) {
		return equals.getValue().accept(this);
	}

	public PermissionsMapVisitor(int flags) {
		super(flags);
	}
}
