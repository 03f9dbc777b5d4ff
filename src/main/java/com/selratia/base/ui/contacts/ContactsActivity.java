/*
 * Shows the full contact list. It hands a SimpleListFragment the shared ContactsListBlueprint, a
 * display-name attribute given to NameFilterArguments, and the launching intent's arguments. A new
 * fragment is built on each call to createFragment, and only the blueprint instance is shared.
 */
package com.selratia.base.ui.contacts;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.ui.list.blueprints.ContactsListBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import fragmentargs.IntentArguments;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import app.list.filters.SimpleListFragment;

public final class ContactsActivity extends BaseSinglePaneActivity {
    @Override
    public final Fragment createFragment() {
        ContactsListBlueprint contactsListBlueprint = ContactsListBlueprint.INSTANCE;
        Attribute sortAttr = new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, contactsListBlueprint);
        NameFilterArguments.setAttribute(fragment, sortAttr);
        Intent intent = getIntent();
        // Attaches the launching intent to the fragment after the blueprint and attribute are set.
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
