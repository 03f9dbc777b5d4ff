/*
 * Maps a list of Longs to its first element, or to null when the list is empty; a null list fails
 * the check and throws.
 */
package app.list.filters;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstLongExtractor extends Lambda<Long> implements Function1<List<? extends Long>, Long> {
	public static final FirstLongExtractor instance = new FirstLongExtractor(1);

	public FirstLongExtractor(int arity) {
		super(arity);
	}

	@Override
	public final Long invoke(List<? extends Long> items) {
		Intrinsics.checkNotNull(items);
		return (Long) CollectionsKt.firstOrNull(items);
	}
}
