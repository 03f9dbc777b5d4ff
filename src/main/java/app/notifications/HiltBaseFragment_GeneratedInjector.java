package app.notifications;

/** Injects the members of {@link NotificationsFragment}. */
public interface HiltBaseFragment_GeneratedInjector {
  void injectHiltBaseFragment(NotificationsFragment notificationsFragment);
}
