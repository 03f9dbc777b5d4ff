/*
 * Shows a contact picking screen with a plain ContactsListFragment. The title is set only after
 * the parent's onCreate has run.
 */
package com.selratia.base.ui.contacts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import app.contacts.details.ContactsListFragment;

public class ContactsPickActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set by hand here, unlike the sibling pickers that override getScreenTitle.
        setTitle(R.string.title_pick_contact);
    }

    @Override
    public final Fragment createFragment() {
        return new ContactsListFragment();
    }
}
