/*
 * Hosts a single list fragment for deals, configured with the deals list blueprint, a name-based
 * filter attribute and the launching intent's arguments.
 */
package com.selratia.base.ui.deals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.blueprints.DealsListBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import fragmentargs.IntentArguments;
import animation.listeners.NameFilterArguments;
import animation.listeners.MiscUtils;
import app.list.filters.SimpleListFragment;

public final class DealsActivity extends BaseSinglePaneActivity {
    @Override
    public final Fragment createFragment() {
        DealsListBlueprint blueprint = DealsListBlueprint.INSTANCE;
        // 2 is the default-argument mask: the second constructor parameter keeps its default
        Attribute attribute = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, blueprint);
        NameFilterArguments.setAttribute(fragment, attribute);
        Intent intent = getIntent();
        // The launching intent is passed on, so whatever arguments it carries reach the list
        // fragment.
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
