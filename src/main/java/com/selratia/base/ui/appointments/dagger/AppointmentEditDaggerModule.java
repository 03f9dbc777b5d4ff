/*
 * Supplies the objects the appointment edit screen is built from, all derived from one
 * AppointmentEditFragment kept for the module's lifetime. Several methods hand back that fragment
 * under a different interface, so a single instance serves as appointment listener, presenter
 * host, save callback, picker navigator and toggle persister. The rest build loaders, the edit
 * view, the draft and its persister from the fragment's data URI, loader manager and activity.
 * Methods that read arguments or the activity need the fragment created with arguments and
 * attached when they run.
 */
package com.selratia.base.ui.appointments.dagger;

import android.content.Context;

import appointments.AppointmentPersister;
import androidx.loader.app.LoaderManager;

import appointment.events.AppointmentDraft;

import app.analytics.GatheringReporter;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.loaders.ReassignFeatureAvailability;
import com.selratia.base.ui.appointments.model.ConditionalAppointmentLoader;
import com.selratia.base.ui.appointments.model.AppointmentDataLoader;
import com.selratia.base.ui.appointments.model.AppointmentsLoaders;
import com.selratia.base.ui.appointments.model.AppointmentReassignmentErrorProvider;
import com.selratia.base.ui.appointments.view.AndroidEditAppointmentView;
import com.selratia.base.ui.appointments.view.AppointmentEditFragment;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import appointments.AppointmentLoader;
import appointments.PresenterHost;
import appointments.OwnerMatcher;
import appointments.Toggleable;
import appointments.AppointmentListener;
import appointments.AppointmentEditView;
import appointments.AppointmentScheduleView;
import appointments.AppointmentPickerNavigator;
import appointments.IdListener;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

public class AppointmentEditDaggerModule {

	private final AppointmentEditFragment mAppointmentEditFragment;

	public AppointmentEditDaggerModule(AppointmentEditFragment appointmentEditFragment) {
		mAppointmentEditFragment = appointmentEditFragment;
	}

	/**
	 * The id comes from the fragment's own URI parsing, so its value follows whatever URI the
	 * fragment was opened with.
	 */
	public Long provideAppointmentLocalId() {
		return mAppointmentEditFragment.getAppointmentIdFromUri();
	}

	/**
	 * requireArguments throws if the fragment has no arguments bundle; a bundle without this key
	 * yields false.
	 */
	public boolean provideShowReassignmentError() {
		return mAppointmentEditFragment.requireArguments().getBoolean("show_reassignment_error_extra", false);
	}

	/**
	 * Each provider that returns the fragment requires it to implement the returned interface, and
	 * every consumer then shares that same fragment object.
	 */
	public AppointmentListener providesDialogHelper() {
		return mAppointmentEditFragment;
	}

	public PresenterHost providesAppointmentEditMenu() {
		return mAppointmentEditFragment;
	}

	/**
	 * Loads the appointment from the fragment's data URI using the fragment's loader manager and
	 * activity, so loads follow this fragment's lifecycle.
	 */
	public AppointmentLoader providesAppointmentDataFetcher() {
		return new AppointmentDataLoader(mAppointmentEditFragment.getDataUri(),
				mAppointmentEditFragment.getLoaderManager(), mAppointmentEditFragment.getActivity());
	}

	public AppointmentScheduleView providesEditAppointmentDataFetcher(ReassignFeatureAvailability reassignFeatureAvailability) {
		return new AppointmentsLoaders(mAppointmentEditFragment.getLoaderManager(),
				mAppointmentEditFragment.getActivity(), reassignFeatureAvailability);
	}

	public IdListener providesAfterSaveAction() {
		return mAppointmentEditFragment;
	}

	public AppointmentEditView providesEditAppointmentView() {
		return new AndroidEditAppointmentView(mAppointmentEditFragment);
	}

	/**
	 * Reads the signed-in user's id through SessionPreferences' static accessor rather than from
	 * the fragment.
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

	public LoaderManager provideLoaderManager() {
		return LoaderManager.getInstance(mAppointmentEditFragment);
	}

	public AppointmentPickerNavigator providesPickersHelper() {
		return mAppointmentEditFragment;
	}

	/**
	 * A new draft is built on each call from the two analytics objects and the given local id.
	 */
	public AppointmentDraft providesAppointmentInteractions(GatheringReporter analytics, Analytics mixPanel, Long appointmentLocalId) {
		return new AppointmentDraft(analytics, mixPanel, appointmentLocalId);
	}

	/**
	 * Wraps the draft from providesAppointmentInteractions in an AppointmentPersister and exposes
	 * it as an OwnerMatcher.
	 */
	public OwnerMatcher providesAppointmentPersister(AppointmentDraft appointmentDraft) {
		return new AppointmentPersister(appointmentDraft, mAppointmentEditFragment.getActivity());
	}

	/**
	 * requireActivity throws when the fragment is detached; R.bool.is_large is resolved by the
	 * resource system against the device configuration, so its value depends on which resource
	 * qualifiers match.
	 */
	public boolean providesIsTablet() {
		Context context = mAppointmentEditFragment.requireActivity();
		Intrinsics.checkNotNullParameter(context, "context");
		return context.getResources().getBoolean(R.bool.is_large);
	}

	/**
	 * Exposes the conditional loader itself as the reassignment error provider, so both roles read
	 * the same loader state.
	 */
	public AppointmentReassignmentErrorProvider provideAppointmentReassignmentErrorProvider(ConditionalAppointmentLoader appointmentLoader) {
		return appointmentLoader;
	}

	public Toggleable providesCopyLocationSwitcherStatePersister() {
		return mAppointmentEditFragment;
	}

}
