/*
 * One method taking a NotificationCenterFragment, through which Hilt injects its dependencies.
 */
package app.notifications;

public interface HiltSupportFragment_GeneratedInjector {
  void injectHiltSupportFragment(NotificationCenterFragment notificationCenterFragment);
}
