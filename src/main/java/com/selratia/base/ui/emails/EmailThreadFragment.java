package com.selratia.base.ui.emails;

import androidx.fragment.app.Fragment;

import emailintents.EmailIntents;

/**
 * One e-mail thread. Holds only what FragmentComponentImpl.injectEmailThreadFragment sets;
 * nothing in the code says what it shows.
 */
public final class EmailThreadFragment extends Fragment {
    public EmailIntents emailIntents;
}
