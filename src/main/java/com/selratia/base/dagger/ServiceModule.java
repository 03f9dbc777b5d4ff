/*
 * Holds the one Service given at construction and exposes it as both Service and Context, with its
 * Resources read on each call.
 */
package com.selratia.base.dagger;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;

public class ServiceModule {
	private final Service mService;

	public ServiceModule(Service service) {
		this.mService = service;
	}

	public Service provideService() {
		return mService;
	}

	/**
	 * Creates a new, unshared MediaPlayer on every call instead of reusing one.
	 */
	public MediaPlayer provideMediaPlayer() {
		return new MediaPlayer();
	}

	public Context provideContext() {
		return mService;
	}

	public Resources provideResources() {
		return mService.getResources();
	}
}
