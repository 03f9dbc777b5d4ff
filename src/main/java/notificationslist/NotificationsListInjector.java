package notificationslist;

public interface NotificationsListInjector {
}
