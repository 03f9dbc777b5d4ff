/*
 * Shows a list for picking child companies of one company. It reads a HybridId from the launching
 * intent's "extra_company_id" Parcelable extra and builds a ChildCompanyPickerBlueprint for it. A
 * SimpleListFragment then gets that blueprint, a contact display-name attribute and the intent's
 * arguments.
 */
package com.selratia.base.ui.contacts;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.blueprints.ChildCompanyPickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import fragmentargs.IntentArguments;

import kotlin.jvm.internal.Intrinsics;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import app.list.filters.SimpleListFragment;

public final class ChildCompanyPickActivity extends BaseSinglePaneActivity {
    @Override
    public final String getScreenTitle() {
        return getString(R.string.child_company_picker_title);
    }

    @Override
    public final Fragment createFragment() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra("extra_company_id");
        // The activity must be started with a HybridId under "extra_company_id"; if it is missing,
        // checkNotNull throws before any fragment is built.
        Intrinsics.checkNotNull(parcelableExtra);
        HybridId companyId = (HybridId) parcelableExtra;
        ChildCompanyPickerBlueprint blueprint = new ChildCompanyPickerBlueprint(companyId);
        Attribute attribute = new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, blueprint);
        NameFilterArguments.setAttribute(fragment, attribute);
        Intent intent = getIntent();
        IntentArguments.attach(fragment, intent);
        return fragment;
    }
}
