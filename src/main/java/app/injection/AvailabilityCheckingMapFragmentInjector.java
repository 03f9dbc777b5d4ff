/*
 * Declares a Dagger AndroidInjector.Factory that builds injectors for
 * AvailabilityCheckingMapFragment instances.
 */
package app.injection;

import app.working.ui.AvailabilityCheckingMapFragment;

public interface AvailabilityCheckingMapFragmentInjector extends dagger.android.AndroidInjector.Factory<AvailabilityCheckingMapFragment> {}
