/*
 * Declares two abstract methods, each taking a concrete class and naming an interface as its
 * result: PermissionCache for DirectPermissionsApi and SubdomainClientIdProvider for
 * GoogleServerClientIdProvider.
 */
package com.selratia.base.dagger;

import com.zendesk.toolkit.android.signin.GoogleServerClientIdProvider;

import app.permissions.DirectPermissionsApi;
import app.permissions.PermissionCache;
import app.signin.SubdomainClientIdProvider;

public abstract class BindingsModule {

	public abstract DirectPermissionsApi bindDirectPermissionsResolver(PermissionCache permissionCache);

	public abstract GoogleServerClientIdProvider bindGoogleServerClientIdProvider(SubdomainClientIdProvider provider);
}
