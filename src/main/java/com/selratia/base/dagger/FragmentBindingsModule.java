/*
 * Declares abstract methods of two kinds. Eight take no arguments and name a class as their
 * result, and each has a same-named FragmentBindingsModule_ class holding its factory method. Two
 * take an injector builder as their only parameter and return AndroidInjector.Factory<?> directly.
 */
package com.selratia.base.dagger;

import com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment;
import com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;
import com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment;

import activitylog.gathering.LogActivityFragment;

import app.appointments.ui.ReassignDialogFragment;
import app.notes.mentions.NoteEditInjectorBuilder;
import app.participation.UsersPickerFragment;
import app.voice.incoming.IncomingVoiceCallFragmentInjectorBuilder;
import app.working.ui.AvailabilityCheckingMapFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule {

	public abstract AvailabilityCheckingMapFragment availabilityCheckingMapFragment();
	
	public abstract ReassignDialogFragment reassignDialogFragment();
	
	public abstract HorizontalDealCardFragment horizontalDealCardFragment();
	
	public abstract HorizontalLeadCardFragment horizontalLeadCardFragment();

	public abstract HorizontalContactCardFragment horizontalContactCardFragment();

	public abstract PhoneNumberActionsDialogFragment phoneNumberActionsFragment();

	/**
	 * Unlike the no-argument methods, this one takes its IncomingVoiceCallFragmentInjectorBuilder
	 * as a parameter.
	 */
	public abstract AndroidInjector.Factory<?> bindIncomingVoiceCallFragment$pipejump_release(
			IncomingVoiceCallFragmentInjectorBuilder builder
	);

	public abstract AndroidInjector.Factory<?> bindNoteEditFragment$pipejump_release(NoteEditInjectorBuilder builder);

	/**
	 * The result type is LogActivityFragment; FragmentBindingsModule_VisitSnackbar pairs this name
	 * with ReceiverInjectorBuilder.
	 */
	public abstract LogActivityFragment visitSnackbar();

	/**
	 * The result type is UsersPickerFragment; FragmentBindingsModule_UsersListFragment pairs this
	 * name with ServiceInjectorBuilder.
	 */
	public abstract UsersPickerFragment usersListFragment();
}
