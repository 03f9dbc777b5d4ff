/*
 * Dagger Android factory producing the injector for LogActivityFragment instances.
 */
package app.injection;

import activitylog.gathering.LogActivityFragment;

import dagger.android.AndroidInjector;

public interface ReceiverInjectorBuilder extends AndroidInjector.Factory<LogActivityFragment> {
}
