/*
 * Returns a members injector for HorizontalLeadCardFragment built from the application component
 * and the fixed argument 3.
 */
package com.selratia.base;

import com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment;

import dagger.android.AndroidInjector;
import app.injection.HorizontalLeadCardFragmentSubcomponentBuilder;

public final class HorizontalLeadCardFragmentInjectorFactory implements HorizontalLeadCardFragmentSubcomponentBuilder {
    public final ApplicationComponentImpl component;

    public HorizontalLeadCardFragmentInjectorFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final AndroidInjector create(HorizontalLeadCardFragment obj) {
        // getClass() is called only to throw a NullPointerException when obj is null, and the
        // fragment itself is not passed on.
        obj.getClass();
        return new SwitchMembersInjector(component, 3);
    }
}
