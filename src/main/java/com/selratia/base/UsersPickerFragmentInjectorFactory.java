/*
 * Returns a members injector for UsersPickerFragment built from the application component and the
 * fixed argument 5.
 */
package com.selratia.base;

import dagger.android.AndroidInjector;
import app.injection.ServiceInjectorBuilder;
import app.participation.UsersPickerFragment;

public final class UsersPickerFragmentInjectorFactory implements ServiceInjectorBuilder {

    public final ApplicationComponentImpl component;

    public UsersPickerFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(UsersPickerFragment obj) {
        // getClass() only forces a NullPointerException for a null fragment, and obj is not passed
        // on.
        obj.getClass();
        return new SwitchMembersInjector(component, 5);
    }
}
