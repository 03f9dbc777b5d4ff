/*
 * Function object that concatenates a list of lists into a single list, keeping the order of both
 * the outer and inner lists. INSTANCE is the shared arity-1 singleton.
 */
package com.selratia.base.ui.map.representation.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ListFlattener extends Lambda implements Function1 {
	public static final ListFlattener INSTANCE = new ListFlattener(1);

	@Override
	public final Object invoke(Object obj) {
		List list = (List)obj;
		// A null input throws NullPointerException here rather than yielding an empty list.
		Intrinsics.checkNotNull(list);
		return CollectionsKt.flatten((Iterable) list);
	}

	public ListFlattener(int arity) {
		super(arity);
	}
}
