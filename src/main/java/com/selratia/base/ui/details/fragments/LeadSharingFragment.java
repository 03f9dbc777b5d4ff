package com.selratia.base.ui.details.fragments;

import androidx.fragment.app.Fragment;

import com.selratia.base.permissions.PermissionsCache;

/**
 * A lead's sharing. Holds only what FragmentComponentImpl.injectLeadSharingFragment sets;
 * nothing in the code says what it shows.
 */
public final class LeadSharingFragment extends Fragment {
    public PermissionsCache permissionsCache;
}
