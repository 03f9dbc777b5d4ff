package app.filters;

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

	public PermissionsMapVisitor(int flags) {
		super(flags);
	}
}
