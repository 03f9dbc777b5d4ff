/*
 * Declares a single callback that receives a NotificationCenterFragment to inject into.
 */
package app.notifications;

public interface FragmentInjector {

    void inject(NotificationCenterFragment fragment);

}
