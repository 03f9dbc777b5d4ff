/*
 * Null-checks a DirectPermissionsCache and returns that same object as a DirectPermissionsSource,
 * failing with the message resolver if it is given null.
 */
package com.selratia.base.dagger;

import kotlin.jvm.internal.Intrinsics;
import app.permissions.DirectPermissionsCache;
import app.permissions.DirectPermissionsSource;

public class PermissionsModule {
	public final DirectPermissionsSource provideCurrentUserDirectPermissionResolver(DirectPermissionsCache resolver) {
		Intrinsics.checkNotNull(resolver, "resolver");
		return resolver;
	}
}
