/*
 * Shows a list for picking a deal's primary contact, with the same fragment setup as the other
 * contact pickers. A new DealPrimaryContactPickerBlueprint is created on each call, and it takes
 * no arguments from the intent. The title comes from the shared pick-contact string.
 */
package com.selratia.base.ui.contacts;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.ui.list.blueprints.DealPrimaryContactPickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import fragmentargs.IntentArguments;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import app.list.filters.SimpleListFragment;

public final class DealPrimaryContactPickActivity extends BaseSinglePaneActivity {

    @Override
    public final String getScreenTitle() {
        return getResources().getString(R.string.title_pick_contact);
    }

    @Override
    public final Fragment createFragment() {
        final DealPrimaryContactPickerBlueprint specBlueprint = new DealPrimaryContactPickerBlueprint();
        final Attribute sortAttr = new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
        final SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, specBlueprint);
        NameFilterArguments.setAttribute(fragment, sortAttr);
        final Intent intent = getIntent();
        // Attaches the launching intent to the fragment, so whatever the caller put on it reaches
        // the fragment along with the blueprint.
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
