package com.selratia.base.ui.appointments.pickers;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;

import pickerdata.ContactsSource;

/**
 * Picks an appointment's attendees. Holds only what
 * FragmentComponentImpl.injectAttendeesPickerFragment sets; nothing in the code says what it
 * shows.
 */
public final class AttendeesPickerFragment extends Fragment {
    public GatheringReporter eventTracker;
    public ContactsSource contactsSource;
    public DataSourceProvider schedulers;
}
