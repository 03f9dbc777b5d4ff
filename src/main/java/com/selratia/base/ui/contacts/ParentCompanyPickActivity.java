/*
 * Shows a list for picking a parent company. The optional company id is read from the intent as a
 * long and passed to ParentCompanyPickerBlueprint. The fragment setup matches the other pickers,
 * and IntentFactory builds the launching intent.
 */
package com.selratia.base.ui.contacts;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.ui.list.blueprints.ParentCompanyPickerBlueprint;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import extras.IntentExtras;

import fragmentargs.IntentArguments;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import app.list.filters.SimpleListFragment;

public final class ParentCompanyPickActivity extends BaseSinglePaneActivity {
    @Override
    public final String getScreenTitle() {
        return getString(R.string.parent_company_picker_title);
    }

    @Override
    public final Fragment createFragment() {
        Intent intent = getIntent();
        // Reads the id as a long extra, where ChildCompanyPickActivity reads a HybridId
        // Parcelable. IntentFactory leaves the extra out for a null id, so the blueprint may get
        // no id.
        Long companyId = IntentExtras.getOptionalLongExtra(intent, "extra_company_id");
        ParentCompanyPickerBlueprint blueprint = new ParentCompanyPickerBlueprint(companyId);
        Attribute attribute = new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
        SimpleListFragment fragment = new SimpleListFragment();
        MiscUtils.registerBlueprint(fragment, blueprint);
        NameFilterArguments.setAttribute(fragment, attribute);
        Intent fragmentIntent = getIntent();
        IntentArguments.attach(fragment, fragmentIntent);
        return fragment;
    }

    public static final class IntentFactory {
        /**
         * Puts "extra_company_id" only for a non-null id, unboxing it to a primitive long; a null
         * id gives an intent without the extra.
         */
        public static Intent createIntent(Context context, Long selectedCompanyId) {
            final Intent intent = new Intent(context, ParentCompanyPickActivity.class);
            if (selectedCompanyId != null) {
                intent.putExtra("extra_company_id", (long) selectedCompanyId);
            }
            return intent;
        }
    }

    public static final int NONE = 0;
}
