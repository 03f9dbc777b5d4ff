/*
 * Wraps the one FragmentActivity given at construction and hands that same object out as Context,
 * FragmentActivity and Activity. It also supplies an inflater and resources derived from it.
 * provideLocationProvider returns its LocationProviderImpl argument typed as the LocationProvider
 * interface.
 */
package com.selratia.base.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.location.LocationProvider;
import app.location.LocationProviderImpl;

public class ActivityModule {
	private final FragmentActivity mActivity;
	public ActivityModule(FragmentActivity activity) {
		this.mActivity = activity;
	}

	/**
	 * Returns the activity itself rather than an application context, so whatever holds this
	 * Context keeps the activity reachable.
	 */
	public Context provideContext() {
		return mActivity;
	}

    public FragmentActivity provideFragmentActivity() {
        return mActivity;
    }

    public Activity provideActivity() {
        return mActivity;
    }

	public LayoutInflater providesLayoutInflater() {
		return LayoutInflater.from(mActivity);
	}

	public Resources provideResources() {
		return mActivity.getResources();
	}

	public LocationProvider provideLocationProvider(LocationProviderImpl locationProviderImpl) {
		return locationProviderImpl;
	}
}
