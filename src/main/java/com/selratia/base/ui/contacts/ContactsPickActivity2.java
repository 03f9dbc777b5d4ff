/*
 * Shows a contact picker built on SimpleListFragment, unlike ContactsPickActivity, which uses
 * ContactsListFragment. It uses the shared ContactsPickerBlueprint, a display-name attribute given
 * to NameFilterArguments, and the launching intent's arguments. getScreenTitle supplies the same
 * pick-contact title string.
 */
package com.selratia.base.ui.contacts;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.ui.list.blueprints.ContactsPickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import fragmentargs.IntentArguments;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import app.list.filters.SimpleListFragment;

public final class ContactsPickActivity2 extends BaseSinglePaneActivity {
    @Override
    public final String getScreenTitle() {
        return getString(R.string.title_pick_contact);
    }

    @Override
    public final Fragment createFragment() {
        ContactsPickerBlueprint specBlueprint = ContactsPickerBlueprint.INSTANCE;
        Attribute sortAttr = new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, specBlueprint);
        NameFilterArguments.setAttribute(fragment, sortAttr);
        Intent intent = getIntent();
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
