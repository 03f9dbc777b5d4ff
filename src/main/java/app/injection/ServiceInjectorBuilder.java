/*
 * Dagger Android factory producing the injector for UsersPickerFragment instances.
 */
package app.injection;

import app.participation.UsersPickerFragment;

import dagger.android.AndroidInjector;

public interface ServiceInjectorBuilder extends AndroidInjector.Factory<UsersPickerFragment> {
}
