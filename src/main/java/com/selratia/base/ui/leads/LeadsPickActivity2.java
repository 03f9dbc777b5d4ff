/*
 * Hosts a list for picking a lead. It is set up exactly like LeadsActivity: a SimpleListFragment
 * with the lead display-name attribute as the name filter and the launching intent attached as
 * arguments. The only difference is that it registers LeadsPickerBlueprint in place of the list
 * blueprint.
 */
package com.selratia.base.ui.leads;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.blueprints.LeadsPickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import fragmentargs.IntentArguments;
import app.list.filters.SimpleListFragment;
import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

public final class LeadsPickActivity2 extends BaseSinglePaneActivity {
    @Override
    public final Fragment createFragment() {
        // The blueprint decides how this list behaves; swapping it is the only thing separating
        // picking from plain browsing here.
        LeadsPickerBlueprint blueprint = LeadsPickerBlueprint.INSTANCE;
        Attribute primaryField = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, blueprint);
        NameFilterArguments.setAttribute(fragment, primaryField);
        Intent intent = getIntent();
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
