/*
 * Hands out members injectors for the horizontal contact card fragment. create checks that the
 * fragment is non-null and returns a SwitchMembersInjector bound to the application component with
 * selector 1.
 */
package com.selratia.base;

import com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment;

import java.util.Objects;

public final class HorizontalContactCardInjectorFactory implements app.injection.HorizontalContactCardFragmentInjector {
  public final ApplicationComponentImpl component;

  public HorizontalContactCardInjectorFactory(ApplicationComponentImpl component) {
      this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(final HorizontalContactCardFragment instance) {

    // Rejects null and instances of any other type
    final HorizontalContactCardFragment result = instance;
    // Throws NullPointerException for a null fragment. The fragment is not used beyond this check.
    Objects.requireNonNull(result);

    return new SwitchMembersInjector(component, 1);
  }
}
