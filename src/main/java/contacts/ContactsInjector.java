package contacts;

/**
 * Injection contract of the contacts part that the application component implements; no caller
 * reaches a member of it yet, so it holds none.
 */
public interface ContactsInjector {
}
