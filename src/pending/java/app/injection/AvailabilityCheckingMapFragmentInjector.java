package app.injection;

import app.working.ui.AvailabilityCheckingMapFragment;

/**
 * Injector for AvailabilityCheckingMapFragment, the availability map fragment.
 */
public interface AvailabilityCheckingMapFragmentInjector extends dagger.android.a_2.b_2<AvailabilityCheckingMapFragment> {}
