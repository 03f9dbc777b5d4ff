/*
 * Supplies the injector for AvailabilityCheckingMapFragment: create only checks that the fragment
 * is non-null and then returns a SwitchMembersInjector bound to the application component with id
 * 0.
 */
package com.selratia.base;

import app.injection.AvailabilityCheckingMapFragmentInjector;
import app.working.ui.AvailabilityCheckingMapFragment;

public final class AndroidInjectorFactory implements AvailabilityCheckingMapFragmentInjector {
   public final ApplicationComponentImpl appComponent;

   public AndroidInjectorFactory(ApplicationComponentImpl appComponent) {

    this.appComponent = appComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(AvailabilityCheckingMapFragment instance) {

      // null check on the instance
      instance.getClass();

      // A new injector is built on every call; the fragment is not passed on, only the component
      // and the id.
      return new SwitchMembersInjector(appComponent, 0);
    
  }
}
