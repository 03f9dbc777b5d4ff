/*
 * Creates the members injector for a HorizontalDealCardFragment, returning a new
 * SwitchMembersInjector on the application component with the fixed index 2.
 */
package com.selratia.base;

import com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment;

import dagger.android.AndroidInjector;
import app.injection.HorizontalDealCardFragmentInjector;

public final class HorizontalDealCardInjectorFactory implements HorizontalDealCardFragmentInjector {
    public final ApplicationComponentImpl appComponent;

    public HorizontalDealCardInjectorFactory(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(HorizontalDealCardFragment obj) {
        // Calling getClass makes a null fragment throw NullPointerException here; the fragment is
        // otherwise unused.
        obj.getClass();
        return new SwitchMembersInjector(appComponent, 2);
    }
}
