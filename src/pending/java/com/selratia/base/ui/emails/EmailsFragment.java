package com.selratia.base.ui.emails;

import androidx.fragment.app.Fragment;

import app.reactive.DataSourceProvider;

/**
 * The e-mails. Holds only what FragmentComponentImpl.injectEmailsFragment sets; nothing in the
 * code says what it shows.
 */
public final class EmailsFragment extends Fragment {
    public DataSourceProvider schedulers;
    public DealContactsRepository emailsLoader;
}
