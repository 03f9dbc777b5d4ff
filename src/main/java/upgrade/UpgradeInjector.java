package upgrade;

/**
 * Injection contract of the upgrade handling that the application component implements; no caller
 * reaches a member of it yet, so it holds none.
 */
public interface UpgradeInjector {
}
