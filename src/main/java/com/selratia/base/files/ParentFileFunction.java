/*
 * Kotlin function mapping a File to its parent; SpaceCheckingFileWriter passes the shared instance
 * to generateSequence, which stops once getParentFile returns null.
 */
package com.selratia.base.files;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ParentFileFunction extends Lambda implements Function1 {
	public static final ParentFileFunction parentFileGetter = new ParentFileFunction(1);

	@Override
	public final Object invoke(Object o) {
		File it = (File) o;
		return it.getParentFile();
	}

	public ParentFileFunction(int arity) {
		super(arity);
	}
}
