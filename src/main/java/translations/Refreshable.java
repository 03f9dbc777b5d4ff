/*
 * Declares a single refresh call, which SettingsSyncer implements to queue a sync.
 */
package translations;

public interface Refreshable {
    void refresh();
}
