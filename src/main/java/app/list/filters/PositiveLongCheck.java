/*
 * Predicate that passes only ids greater than zero, for example 5 passes and 0 or -1 do not; a
 * null input fails the check and throws.
 */
package app.list.filters;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositiveLongCheck extends Lambda<Boolean> implements Function1<Long, Boolean> {
	public static final PositiveLongCheck instance = new PositiveLongCheck(1);

	public PositiveLongCheck(int arity) {
		super(arity);
	}

	@Override
	public final Boolean invoke(Long id) {
		Intrinsics.checkNotNull(id);
		return Boolean.valueOf(id > 0);
	}
}
