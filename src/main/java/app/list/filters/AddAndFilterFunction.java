/*
 * Merges the ad-hoc filters with the spec's own filter into one simplified And, and returns a copy
 * of the spec that carries the merged filter.
 */
package app.list.filters;

import app.almetec.QuadeNex;
import com.selratia.base.telderen.And;
import filters.OperationsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class AddAndFilterFunction extends Lambda<QuadeNex> implements Function2<QuadeNex, List, QuadeNex> {
	public static final AddAndFilterFunction instance = new AddAndFilterFunction(2);

	public AddAndFilterFunction(int arity) {
		super(arity);
	}

	@Override
	public final QuadeNex invoke(QuadeNex spec, List adhocFilters) {
		Intrinsics.checkNotNull(spec);
		Intrinsics.checkNotNull(adhocFilters);

		// The spec's own filter is appended after the ad-hoc ones. With an empty ad-hoc list, the
		// And has that single operand, and simplifyOperation receives it in that form.
		final List allFilters = CollectionsKt.plus((Collection) adhocFilters, spec.filter);
		return QuadeNex.copy(spec, null, null, OperationsKt.simplifyOperation(new And(allFilters)), null, false, 119);
	}
}
