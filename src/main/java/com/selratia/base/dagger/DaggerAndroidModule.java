/*
 * Has no members besides INSTANCE, which is its only object because the constructor is private.
 */
package com.selratia.base.dagger;

public final class DaggerAndroidModule {
	public static final DaggerAndroidModule INSTANCE = new DaggerAndroidModule();

	private DaggerAndroidModule() {}
}
