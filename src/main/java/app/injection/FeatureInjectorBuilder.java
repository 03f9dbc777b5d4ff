/*
 * Dagger Android factory that creates the injector for ReassignDialogFragment instances.
 */
package app.injection;

import app.appointments.ui.ReassignDialogFragment;

import dagger.android.AndroidInjector;

public interface FeatureInjectorBuilder extends AndroidInjector.Factory<ReassignDialogFragment> {
}
