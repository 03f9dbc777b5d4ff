/*
 * Hosts the full leads list. createFragment builds a SimpleListFragment and registers the leads
 * list blueprint on it. It then sets the lead display-name attribute as the name filter field and
 * attaches the launching intent as the fragment's arguments, so caller extras reach the list.
 */
package com.selratia.base.ui.leads;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.blueprints.LeadsListBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import fragmentargs.IntentArguments;
import app.list.filters.SimpleListFragment;
import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

public final class LeadsActivity extends BaseSinglePaneActivity {
    @Override
    public final Fragment createFragment() {
        LeadsListBlueprint blueprint = LeadsListBlueprint.INSTANCE;
        Attribute primaryField = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, blueprint);
        NameFilterArguments.setAttribute(fragment, primaryField);
        Intent intent = getIntent();
        // The intent is attached after the blueprint and filter attribute are set, so all three
        // end up on the same fragment.
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
