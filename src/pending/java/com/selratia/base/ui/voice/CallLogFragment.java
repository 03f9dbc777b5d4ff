package com.selratia.base.ui.voice;

import androidx.fragment.app.Fragment;

import app.reactive.DataSourceProvider;

import common.RepositoryLoader;

/**
 * The call log. Holds only what FragmentComponentImpl.injectCallLogFragment sets; nothing in the
 * code says what it shows.
 */
public final class CallLogFragment extends Fragment {
    public CallLogReader callLogReader;
    public CallNavigator callNavigator;
    public RepositoryLoader repositoryLoader;
    public DataSourceProvider schedulers;
    public CallHistory callHistory;
    public DialerIntents dialerIntents;
}
