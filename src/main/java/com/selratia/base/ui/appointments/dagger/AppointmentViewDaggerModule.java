/*
 * Supplies the objects the appointment details screen needs, built from one
 * AppointmentViewFragment held for the module's lifetime. The fragment itself is returned as retry
 * listener, context item actions, URI pair listener and actions view. One AndroidAppointmentView,
 * built from the fragment and a ScreenSizeHelper, can back both the AppointmentView and the
 * MenuItemListener roles, and the current user's id and name come from SessionPreferences' static
 * accessors.
 */
package com.selratia.base.ui.appointments.dagger;

import com.selratia.base.ui.appointments.model.AppointmentDataLoader;
import com.selratia.base.ui.appointments.view.AndroidAppointmentView;
import com.selratia.base.ui.appointments.view.AppointmentViewFragment;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ScreenSizeHelper;
import com.google.common.base.Supplier;

import appointments.UriPairListener;
import appointments.AppointmentLoader;
import appointments.AppointmentView;
import appointments.ContextItemActions;
import appointments.RetryListener;
import appointments.AppointmentActionsView;
import app.appointments.ui.MenuItemListener;

public class AppointmentViewDaggerModule {

	private final AppointmentViewFragment mAppointmentViewFragment;

	public AppointmentViewDaggerModule(AppointmentViewFragment appointmentViewFragment) {
		mAppointmentViewFragment = appointmentViewFragment;
	}

	public RetryListener providesAppointmentEditAction() {
		return mAppointmentViewFragment;
	}

	/**
	 * Returns the given view unchanged, so the view and the menu listener are the same object
	 * whenever both receive the instance built by providesAndroidAppointmentView.
	 */
	public AppointmentView providesAppointmentView(AndroidAppointmentView androidAppointmentView) {
		return androidAppointmentView;
	}

	public MenuItemListener providesOprionsMenuSelectedListener(AndroidAppointmentView androidAppointmentView) {
		return androidAppointmentView;
	}

	/**
	 * Reads the fragment's data field directly, so it must be set before injection.
	 */
	public AppointmentLoader providesAppointmentDataFetcher() {
		return new AppointmentDataLoader(mAppointmentViewFragment.data,
				mAppointmentViewFragment.getLoaderManager(), mAppointmentViewFragment.getActivity());
	}

	public ContextItemActions providesRelatedObjectsClickActions() {
		return mAppointmentViewFragment;
	}

	public UriPairListener providesRSVPUpdater() {
		return mAppointmentViewFragment;
	}

	public AppointmentActionsView providesAppointmentViewMenu() {
		return mAppointmentViewFragment;
	}

	/**
	 * A new view is built on each call, holding the fragment and the screen size helper.
	 */
	public AndroidAppointmentView providesAndroidAppointmentView(ScreenSizeHelper screenSizeHelper) {
		return new AndroidAppointmentView(mAppointmentViewFragment, screenSizeHelper);
	}

	/**
	 * Matches the edit module: the id is read from static session state, not from the fragment.
	 */
	public Long providesCurrentUserId() {
		Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
		SessionPreferences.Provider.get();
		return SessionPreferences.getCurrentUserId();
	}

	public String providesCurrentUserName() {
		Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
		SessionPreferences.Provider.get();
		return SessionPreferences.getCurrentUserName();
	}

}
