/*
 * Hosts one list fragment that lets the user pick a person belonging to the company whose id comes
 * in the launching intent. createFragment reads that id and builds a picker blueprint for it. It
 * then configures a SimpleListFragment with the blueprint and a display-name attribute, and passes
 * the activity's intent along to the fragment.
 */
package com.selratia.base.ui.contacts;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.blueprints.PeoplePickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import kotlin.jvm.internal.Intrinsics;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import fragmentargs.IntentArguments;

import app.list.filters.SimpleListFragment;

public final class PeoplePickActivity extends BaseSinglePaneActivity {
    @Override
    public final String getScreenTitle() {
        return getString(R.string.person_picker_title);
    }

    @Override
    public final Fragment createFragment() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra("extra_company_id");
        // The "extra_company_id" extra is required: a launch without it throws here rather than
        // building a picker with no company.
        Intrinsics.checkNotNull(parcelableExtra);

        PeoplePickerBlueprint blueprint = new PeoplePickerBlueprint((HybridId) parcelableExtra);
        Attribute attribute = new Attribute(
                com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE,
                null, 2, null);
        SimpleListFragment listFragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(listFragment, blueprint);
        NameFilterArguments.setAttribute(listFragment, attribute);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The whole launching intent, including the company id extra, also goes to the fragment.
        IntentArguments.attach(listFragment, intent);

        return listFragment;
    }
}
