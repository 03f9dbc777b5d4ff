/*
 * Declares no members, so it can serve only as a type to name.
 */
package settings;

public interface SettingsActivityInjector {
}
